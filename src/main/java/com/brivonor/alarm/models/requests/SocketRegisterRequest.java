/*
 * Gson body with a single IsDevice flag, which the constructor sets to true for every instance.
 */
package com.brivonor.alarm.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocketRegisterRequest
{
    @Expose
    @SerializedName("IsDevice")
    public boolean isDevice;

    public SocketRegisterRequest()
    {
        isDevice = true;
    }
}
