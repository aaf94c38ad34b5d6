/*
 * Serializable body that holds only the local id of an alarm, written under the same LocalAlarmId
 * key as AlarmRequest.
 */
package com.brivonor.alarm.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeleteAlarmRequest implements Serializable
{

    /**
     * Java serialization version id; keep it stable across field changes.
     */
    public static final long serialVersionUID = 3845165345041930597L;

    @Expose
    @SerializedName("LocalAlarmId")
    public String localAlarmId;

    public String getLocalAlarmId()
    {
        return localAlarmId;
    }

    public void setLocalAlarmId(String localAlarmId)
    {
        this.localAlarmId = localAlarmId;
    }

}
