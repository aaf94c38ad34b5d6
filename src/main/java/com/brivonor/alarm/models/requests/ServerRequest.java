/*
 * Generic envelope for Gson that wraps any payload T under Data, together with an EventName and a
 * session Token.
 */
package com.brivonor.alarm.models.requests;

import app.data.Session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerRequest<T>
{
    @Expose
    @SerializedName("EventName")
    public String eventName;

    @Expose
    @SerializedName("Token")
    public String token;

    @Expose
    @SerializedName("Data")
    public T data;

    /**
     * Copies the session token at construction, so a later token change is not seen unless
     * setToken is called; the class has no getter for it.
     */
    public ServerRequest()
    {
        token = Session.getInstance().getToken();
    }

    public String getEventName()
    {
        return eventName;
    }

    public void setEventName(String eventName)
    {
        this.eventName = eventName;
    }

    public T getData()
    {
        return data;
    }

    public void setData(T data)
    {
        this.data = data;
    }

    public void setToken(String token)
    {
        this.token = token;
    }
}
