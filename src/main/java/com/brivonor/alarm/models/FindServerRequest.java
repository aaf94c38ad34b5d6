/*
 * Gson body with an application id and a device type, written as AppId and DeviceType; both stay
 * null until their setters run.
 */
package com.brivonor.alarm.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request used to look up server details
 */
public class FindServerRequest
{

    @Expose
    @SerializedName("AppId")
    public String appId;

    @Expose
    @SerializedName("DeviceType")
    public String deviceType;

    public String getAppId()
    {
        return appId;
    }

    public void setAppId(String appId)
    {
        this.appId = appId;
    }

    public String getDeviceType()
    {
        return deviceType;
    }

    public void setDeviceType(String deviceType)
    {
        this.deviceType = deviceType;
    }
}
