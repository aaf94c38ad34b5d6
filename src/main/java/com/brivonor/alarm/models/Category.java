/*
 * Category is stored in Realm with main and sub names and an active flag, and Gson annotations
 * also map it to JSON. Every public getter and setter goes through the realmGet$/realmSet$
 * accessors, so a managed Realm proxy can read and write the database instead of the plain fields.
 */
package com.brivonor.alarm.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.com_brivonor_alarm_models_CategoryRealmProxyInterface;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

@SuppressWarnings("WeakerAccess")
public class Category extends RealmObject implements com_brivonor_alarm_models_CategoryRealmProxyInterface
{
    /**
     * Realm primary key, so each stored Category needs a distinct sub value.
     */
    @Expose
    @SerializedName("Sub")
    @io.realm.annotations.PrimaryKey
    public String sub;

    @Expose
    @SerializedName("Main")
    public String main;

    /**
     * The JSON key is taken from CategoryFields.IS_ACTIVE, so changing that constant also renames
     * the field on the wire.
     */
    @Expose
    @SerializedName(CategoryFields.IS_ACTIVE)
    public boolean isActive;

    public Category()
    {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getMain()
    {
        return realmGet$main();
    }

    public String getSub()
    {
        return realmGet$sub();
    }

    public boolean isActive()
    {
        return realmGet$isActive();
    }

    /**
     * On an unmanaged instance these accessors just read or write the fields; a proxy subclass
     * overrides them.
     */
    @Override
    public boolean realmGet$isActive()
    {
        return isActive;
    }

    @Override
    public String realmGet$main()
    {
        return main;
    }

    @Override
    public String realmGet$sub()
    {
        return sub;
    }

    @Override
    public void realmSet$isActive(boolean isActive)
    {
        this.isActive = isActive;
    }

    @Override
    public void realmSet$main(String main)
    {
        this.main = main;
    }

    @Override
    public void realmSet$sub(String sub)
    {
        this.sub = sub;
    }

    public void setActive(boolean active)
    {
        realmSet$isActive(active);
    }

    public void setMain(String main)
    {
        realmSet$main(main);
    }

    public void setSub(String sub)
    {
        realmSet$sub(sub);
    }
}
