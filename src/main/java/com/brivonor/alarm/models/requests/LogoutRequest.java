/*
 * A Serializable request body whose token Gson writes under the key "Token". The token needs
 * @Expose, because the app's Gson skips unmarked fields.
 */
package com.brivonor.alarm.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Data of the Logout request (the stored token); sent empty with ViewAlarm.
 */
public class LogoutRequest implements Serializable
{

    @Expose
    @SerializedName("Token")
    public String token;

    public void setToken(String token)
    {
        this.token = token;
    }
}
