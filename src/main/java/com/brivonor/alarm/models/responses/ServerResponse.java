/*
 * Wraps a server reply in one envelope: Gson fills data as type T, alongside an event name, a
 * return code, a message and a boolean result. Gson can resolve T only when the caller supplies
 * the full parameterized type, for example through a TypeToken; otherwise data arrives as Gson's
 * general maps and lists.
 */
package com.brivonor.alarm.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerResponse<T> {

    @Expose
    @SerializedName("Data")
    public T data;

    @Expose
    @SerializedName("EventName")
    public String eventName;

    /**
     * returnCode stays 0 and returnValue false when their keys are missing.
     */
    @Expose
    @SerializedName("ReturnCode")
    public int returnCode;

    @Expose
    @SerializedName("ReturnMsg")
    public String returnMsg;

    @Expose
    @SerializedName("ReturnValue")
    public boolean returnValue;

    public T getData(){
        return data;
    }

    public String getEventName(){
        return eventName;
    }

    public int getReturnCode(){
        return returnCode;
    }

    public String getReturnMsg(){
        return returnMsg;
    }

    public boolean isReturnValue(){
        return returnValue;
    }

    public void setData(T data){
        this.data = data;
    }

    public void setEventName(String eventName){
        this.eventName = eventName;
    }

    public void setReturnCode(int returnCode){
        this.returnCode = returnCode;
    }

    public void setReturnMsg(String returnMsg){
        this.returnMsg = returnMsg;
    }

    public void setReturnValue(boolean returnValue){
        this.returnValue = returnValue;
    }

}
