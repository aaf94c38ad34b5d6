/*
 * Serializable registration body carrying a push token, a device type and a device id, written by
 * Gson as PushToken, DeviceType and DeviceId.
 */
package com.brivonor.alarm.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterRequestNew implements Serializable
{

    /**
     * Java serialization version id, checked when instances are deserialized.
     */
    public static final long serialVersionUID = 1243723277077282994L;

    @Expose
    @SerializedName("PushToken")
    public String pushToken;

    @Expose
    @SerializedName("DeviceType")
    public String deviceType;

    /**
     * The Java field is deviceid in lower case while the JSON key is DeviceId, and the accessors
     * keep the lower-case spelling.
     */
    @Expose
    @SerializedName("DeviceId")
    public String deviceid;

    public String getDeviceType()
    {
        return deviceType;
    }

    public void setDeviceType(String deviceType)
    {
        this.deviceType = deviceType;
    }

    public String getDeviceid()
    {
        return deviceid;
    }

    public void setDeviceid(String deviceid)
    {
        this.deviceid = deviceid;
    }

    public String getPushToken()
    {
        return pushToken;
    }

    public void setPushToken(String pushToken)
    {
        this.pushToken = pushToken;
    }
}
