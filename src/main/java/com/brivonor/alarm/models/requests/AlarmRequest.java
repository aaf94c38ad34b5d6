/*
 * Describes one alarm for both Gson and Java serialization: its local id, time, label, type,
 * repeat days, snooze, sound, remark texts, on state and contact link. Each field maps to a fixed
 * JSON key through @SerializedName and is exposed with @Expose. The class has no logic beyond
 * plain getters and setters, so values are kept exactly as the caller set them.
 */
package com.brivonor.alarm.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AlarmRequest implements Serializable
{

    /**
     * Fixed version id for Java serialization; keep it when fields change if older serialized
     * instances must still load.
     */
    public static final long serialVersionUID = 1077310889377859954L;

    /**
     * Only this key is capitalized while the rest use camelCase, so the JSON names must be matched
     * exactly as written.
     */
    @Expose
    @SerializedName("LocalAlarmId")
    public String localAlarmId;

    @Expose
    @SerializedName("alarmTime")
    public String alarmTime;

    @Expose
    @SerializedName("alarmLabel")
    public String alarmLabel;

    @Expose
    @SerializedName("alarmType")
    public long alarmType;


    /**
     * This starts as null rather than an empty list, and Gson omits null fields unless
     * serializeNulls is set, so an unset days list is left out of the JSON.
     */
    @Expose
    @SerializedName("days")
    public List<Integer> days = null;

    @Expose
    @SerializedName("isCustomInterval")
    public boolean isCustomInterval;

    @Expose
    @SerializedName("snoozeTime")
    public String snoozeTime;

    @Expose
    @SerializedName("alarmSound")
    public String alarmSound;

    @Expose
    @SerializedName("alarmSunriseRemark")
    public String alarmSunriseRemark;

    @Expose
    @SerializedName("alarmMemoryRemark")
    public String alarmMemoryRemark;

    @Expose
    @SerializedName("alarmMemoryType")
    public String alarmMemoryType;

    @Expose
    @SerializedName("isOn")
    public boolean isOn;

    /**
     * Typed as a long rather than a boolean, so it is written as a number.
     */
    @Expose
    @SerializedName("isFromContact")
    public long isFromContact;

    @Expose
    @SerializedName("contactIdentifier")
    public String contactIdentifier;


    public String getAlarmLabel()
    {
        return alarmLabel;
    }

    public void setAlarmLabel(String alarmLabel)
    {
        this.alarmLabel = alarmLabel;
    }

    public String getAlarmMemoryRemark()
    {
        return alarmMemoryRemark;
    }

    public void setAlarmMemoryRemark(String alarmMemoryRemark)
    {
        this.alarmMemoryRemark = alarmMemoryRemark;
    }

    public String getAlarmMemoryType()
    {
        return alarmMemoryType;
    }

    public void setAlarmMemoryType(String alarmMemoryType)
    {
        this.alarmMemoryType = alarmMemoryType;
    }

    public String getAlarmSound()
    {
        return alarmSound;
    }

    public void setAlarmSound(String alarmSound)
    {
        this.alarmSound = alarmSound;
    }

    public String getAlarmSunriseRemark()
    {
        return alarmSunriseRemark;
    }

    public void setAlarmSunriseRemark(String alarmSunriseRemark)
    {
        this.alarmSunriseRemark = alarmSunriseRemark;
    }

    public String getAlarmTime()
    {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime)
    {
        this.alarmTime = alarmTime;
    }

    public long getAlarmType()
    {
        return alarmType;
    }

    public void setAlarmType(long alarmType)
    {
        this.alarmType = alarmType;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it also change this request.
     */
    public List<Integer> getDays()
    {
        return days;
    }

    public void setDays(List<Integer> days)
    {
        this.days = days;
    }


    /**
     * Gson reads fields directly, so these getter names have no effect on the JSON key
     * isCustomInterval.
     */
    public boolean isIsCustomInterval()
    {
        return isCustomInterval;
    }

    public void setIsCustomInterval(boolean isCustomInterval)
    {
        this.isCustomInterval = isCustomInterval;
    }

    public String getLocalAlarmId()
    {
        return localAlarmId;
    }

    public void setLocalAlarmId(String localAlarmId)
    {
        this.localAlarmId = localAlarmId;
    }

    public String getSnoozeTime()
    {
        return snoozeTime;
    }

    public void setSnoozeTime(String snoozeTime)
    {
        this.snoozeTime = snoozeTime;
    }


    public boolean isIsOn()
    {
        return isOn;
    }

    public void setIsOn(boolean isOn)
    {
        this.isOn = isOn;
    }


    public long getIsFromContact()
    {
        return isFromContact;
    }

    public void setIsFromContact(long isFromContact)
    {
        this.isFromContact = isFromContact;
    }

    public String getContactIdentifier()
    {
        return contactIdentifier;
    }

    public void setContactIdentifier(String contactIdentifier)
    {
        this.contactIdentifier = contactIdentifier;
    }

}
