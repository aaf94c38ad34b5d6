/*
 * Stores four values that Gson reads from JSON and Realm persists: a remark string, a beforeAfter
 * number, a time number and a type string. The getters and setters go through realmGet$ and
 * realmSet$, which a managed Realm proxy overrides to reach the database, while an unmanaged
 * instance keeps the values in its own fields.
 */
package com.brivonor.alarm.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_brivonor_alarm_models_responses_SolarRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class Solar extends RealmObject
        implements Serializable, com_brivonor_alarm_models_responses_SolarRealmProxyInterface {

    public static final long serialVersionUID = 915180241349760201L;

    @Expose
    @SerializedName("alarmSunriseRemark")
    public String alarmSunriseRemark;

    /**
     * Stored as long values with no unit or range check here; whatever the JSON holds is kept as
     * it is.
     */
    @Expose
    @SerializedName("beforeAfter")
    public long beforeAfter;

    @Expose
    @SerializedName("time")
    public long time;

    @Expose
    @SerializedName("type")
    public String type;

    /**
     * Injects the Realm object context when the instance is a proxy. It sets no defaults, so the
     * numbers start at 0 and the strings at null.
     */
    public Solar(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAlarmSunriseRemark(){
        return realmGet$alarmSunriseRemark();
    }

    public long getBeforeAfter(){
        return realmGet$beforeAfter();
    }

    public long getTime(){
        return realmGet$time();
    }

    public String getType(){
        return realmGet$type();
    }

    public void setAlarmSunriseRemark(String alarmSunriseRemark){
        realmSet$alarmSunriseRemark(alarmSunriseRemark);
    }

    public void setBeforeAfter(long beforeAfter){
        realmSet$beforeAfter(beforeAfter);
    }

    public void setTime(long time){
        realmSet$time(time);
    }

    public void setType(String type){
        realmSet$type(type);
    }

    @Override
    public String realmGet$alarmSunriseRemark() {
        return alarmSunriseRemark;
    }

    @Override
    public long realmGet$beforeAfter() {
        return beforeAfter;
    }

    @Override
    public long realmGet$time() {
        return time;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$alarmSunriseRemark(String alarmSunriseRemark) {
        this.alarmSunriseRemark = alarmSunriseRemark;
    }

    @Override
    public void realmSet$beforeAfter(long beforeAfter) {
        this.beforeAfter = beforeAfter;
    }

    @Override
    public void realmSet$time(long time) {
        this.time = time;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
