/*
 * Serializable registration body carrying a push token, a device type and a TrimMobileNumber
 * value, each exposed to Gson under its PascalCase key.
 */
package com.brivonor.alarm.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterRequest implements Serializable
{

    /**
     * Java serialization version id; instances serialized under it can only be read back by a
     * class that declares the same id.
     */
    public static final long serialVersionUID = 1243723277077282994L;

    @Expose
    @SerializedName("PushToken")
    public String pushToken;

    @Expose
    @SerializedName("DeviceType")
    public String deviceType;


    /**
     * Stored exactly as set; no trimming happens in this class.
     */
    @Expose
    @SerializedName("TrimMobileNumber")
    public String trimMobileNumber;

    public String getDeviceType()
    {
        return deviceType;
    }

    public void setDeviceType(String deviceType)
    {
        this.deviceType = deviceType;
    }

    public String getPushToken()
    {
        return pushToken;
    }

    public void setPushToken(String pushToken)
    {
        this.pushToken = pushToken;
    }

    public String getTrimMobileNumber()
    {
        return trimMobileNumber;
    }

    public void setTrimMobileNumber(String trimMobileNumber)
    {
        this.trimMobileNumber = trimMobileNumber;
    }

}
