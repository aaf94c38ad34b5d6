/*
 * Realm record that pairs an event name with its request text. Its accessors go through the
 * realmGet$/realmSet$ methods, so a managed proxy reads and writes the database rather than the
 * plain fields.
 */
package com.brivonor.alarm.models;

import io.realm.com_brivonor_alarm_models_PendingRequestRealmProxyInterface;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class PendingRequest extends RealmObject implements com_brivonor_alarm_models_PendingRequestRealmProxyInterface
{
    public String eventName;

    /**
     * Held as a String, so a structured request has to be turned into text before it is stored.
     */
    public String request;

    public PendingRequest()
    {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getEventName()
    {
        return realmGet$eventName();
    }

    public void setEventName(String eventName)
    {
        realmSet$eventName(eventName);
    }

    public String getRequest()
    {
        return realmGet$request();
    }

    public void setRequest(String request)
    {
        realmSet$request(request);
    }

    @Override
    public String realmGet$eventName()
    {
        return eventName;
    }

    @Override
    public String realmGet$request()
    {
        return request;
    }

    @Override
    public void realmSet$eventName(String eventName)
    {
        this.eventName = eventName;
    }

    @Override
    public void realmSet$request(String request)
    {
        this.request = request;
    }
}
