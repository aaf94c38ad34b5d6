/*
 * Holds the two values that Gson maps from the JSON keys SocketId and Uid. Unlike the other
 * serializable responses, it declares no serialVersionUID, so Java computes one from the class.
 */
package com.brivonor.alarm.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SocketRegisterResponse implements Serializable{

    @Expose
    @SerializedName("SocketId")
    public String socketId;

    @Expose
    @SerializedName("Uid")
    public String uid;

    public String getSocketId(){
        return socketId;
    }

    public String getUid(){
        return uid;
    }

    public void setSocketId(String socketId){
        this.socketId = socketId;
    }

    public void setUid(String uid){
        this.uid = uid;
    }
}
