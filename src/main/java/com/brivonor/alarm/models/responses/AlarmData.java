/*
 * Holds one alarm as an object that Realm persists and that Gson can map to and from JSON, with
 * each field tied to a fixed serialized key. The public getters and setters never touch a field
 * directly: they call the realmGet$/realmSet$ accessors from the proxy interface, and the
 * implementations here simply read and write the plain fields. Routing every read and write
 * through those accessors lets a subclass that overrides them, such as a RealmObjectProxy
 * subclass, receive all of them instead. The linked objects habitData, memory, repeatReminder and
 * solar are held by reference, and localAlarmId serves as the primary key.
 */
package com.brivonor.alarm.models.responses;

import app.data.AlarmHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.com_brivonor_alarm_models_responses_AlarmDataRealmProxyInterface;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class AlarmData extends RealmObject implements Serializable, com_brivonor_alarm_models_responses_AlarmDataRealmProxyInterface {

    /**
     * Fixing the UID lets a serialized stream stay readable after edits that would otherwise
     * change the computed default UID.
     */
    public final static long serialVersionUID = -1456634501207812220L;

    @Expose
    @SerializedName("alarmLabel")
    public String alarmLabel;

    @Expose
    @SerializedName("alarmSound")
    public String alarmSound;

    @Expose
    @SerializedName("alarmTime")
    public String alarmTime;

    @Expose
    @SerializedName("alarmType")
    public String alarmType;

    @Expose
    @SerializedName("contactIdentifier")
    public String contactIdentifier;

    @Expose
    @SerializedName("habitData")
    public HabitData habitData;

    @Expose
    @SerializedName("isActive")
    public boolean isActive;

    @Expose
    @SerializedName("isDeleted")
    public boolean isDeleted;

    @Expose
    @SerializedName("isUpdated")
    public boolean isUpdated;

    /**
     * This is the primary key, and Realm keeps at most one stored object per value. The JSON key
     * is LocalAlarmId with a capital L, but the Java field and AlarmDataFields.LOCAL_ALARM_ID both
     * use localAlarmId.
     */
    @Expose
    @SerializedName("LocalAlarmId")
    @io.realm.annotations.PrimaryKey
    public String localAlarmId;

    @Expose
    @SerializedName("memory")
    public Memory memory;

    @Expose
    @SerializedName("repeatReminder")
    public RepeatReminder repeatReminder;

    /**
     * The field is primitive, so a JSON object without this key leaves it at 0, just as the three
     * booleans above stay false.
     */
    @Expose
    @SerializedName("snoozeTime")
    public long snoozeTime;

    @Expose
    @SerializedName("solar")
    public Solar solar;

    /**
     * @return The alarmLabel
     */
    public String getAlarmLabel() {
        // The getter reads through the accessor rather than the field, so a proxy subclass can
        // supply the stored value.
        return realmGet$alarmLabel();
    }

    /**
     * @param alarmLabel The alarmLabel
     */
    public void setAlarmLabel(String alarmLabel) {
        // Writes go through realmSet$ for the same reason; on a managed Realm object, a change
        // must happen inside an open write transaction.
        realmSet$alarmLabel(alarmLabel);
    }

    /**
     * @return The alarmSound
     */
    public String getAlarmSound() {
        return realmGet$alarmSound();
    }

    /**
     * @param alarmSound The alarmSound
     */
    public void setAlarmSound(String alarmSound) {
        realmSet$alarmSound(alarmSound);
    }

    /**
     * @return The alarmTime
     */
    public String getAlarmTime() {
        return realmGet$alarmTime();
    }

    /**
     * @param alarmTime The alarmTime
     */
    public void setAlarmTime(String alarmTime) {
        realmSet$alarmTime(alarmTime);
    }

    /**
     * @return The alarmType
     */
    public String getAlarmType() {
        return realmGet$alarmType();
    }

    /**
     * @param alarmType The alarmType
     */
    public void setAlarmType(String alarmType) {
        realmSet$alarmType(alarmType);
    }

    /**
     * @return The contactIdentifier
     */
    public String getContactIdentifier() {
        return realmGet$contactIdentifier();
    }

    /**
     * @param contactIdentifier The contactIdentifier
     */
    public void setContactIdentifier(String contactIdentifier) {
        realmSet$contactIdentifier(contactIdentifier);
    }

    /**
     * @return The habitData
     */
    public HabitData getHabitData() {
        return realmGet$habitData();
    }

    /**
     * @param habitData The habitData
     */
    public void setHabitData(HabitData habitData) {
        realmSet$habitData(habitData);
    }

    /**
     * @return The isActive
     */
    public boolean isIsActive() {
        return realmGet$isActive();
    }

    /**
     * @param isActive The isActive
     */
    public void setIsActive(boolean isActive) {
        realmSet$isActive(isActive);
    }

    /**
     * @return The isDeleted
     */
    public boolean isIsDeleted() {
        return realmGet$isDeleted();
    }

    /**
     * @param isDeleted The isDeleted
     */
    public void setIsDeleted(boolean isDeleted) {
        realmSet$isDeleted(isDeleted);
    }

    /**
     * @return The isUpdated
     */
    public boolean isUpdated() {
        // Unlike the other two boolean getters, this one is named isUpdated and not isIsUpdated,
        // which matters when searching for callers.
        return realmGet$isUpdated();
    }

    /**
     * @param isUpdated The isUpdated
     */
    public void setIsUpdated(boolean isUpdated) {
        realmSet$isUpdated(isUpdated);
    }

    /**
     * @return The localAlarmId
     */
    public String getLocalAlarmId() {
        return realmGet$localAlarmId();
    }

    /**
     * @param localAlarmId The LocalAlarmId
     */
    public void setLocalAlarmId(String localAlarmId) {
        // Realm does not let the primary key of an already stored object change, so set it while
        // the instance is still unmanaged.
        realmSet$localAlarmId(localAlarmId);
    }

    /**
     * @return The memory
     */
    public Memory getMemory() {
        return realmGet$memory();
    }

    /**
     * @param memory The memory
     */
    public void setMemory(Memory memory) {
        realmSet$memory(memory);
    }

    /**
     * @return The repeatReminder
     */
    public RepeatReminder getRepeatReminder() {
        return realmGet$repeatReminder();
    }

    /**
     * @param repeatReminder The repeatReminder
     */
    public void setRepeatReminder(RepeatReminder repeatReminder) {
        realmSet$repeatReminder(repeatReminder);
    }

    public String getRepeatTitle() {
        // Passes the linked RepeatReminder to AlarmHelper.describeRepeat and returns that text
        // unchanged; the value is null when no reminder was set. Reading through the accessor
        // keeps the method correct for proxy instances too.
        return AlarmHelper.describeRepeat(realmGet$repeatReminder());
    }

    /**
     * @return The snoozeTime
     */
    public long getSnoozeTime() {
        return realmGet$snoozeTime();
    }

    /**
     * @param snoozeTime The snoozeTime
     */
    public void setSnoozeTime(long snoozeTime) {
        realmSet$snoozeTime(snoozeTime);
    }

    /**
     * @return The solar
     */
    public Solar getSolar() {
        return realmGet$solar();
    }

    /**
     * @param solar The solar
     */
    public void setSolar(Solar solar) {
        realmSet$solar(solar);
    }

    public AlarmData() {
        // Runs on every construction, including Realm's own; a proxy instance gets its object
        // context injected here, before any other code can use it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Default accessors for an unmanaged instance: each realmGet$ and realmSet$ below only reads
     * or writes its matching field, so a plain new AlarmData acts like an ordinary bean.
     */
    @Override
    public String realmGet$alarmLabel() {
        return alarmLabel;
    }

    @Override
    public String realmGet$alarmSound() {
        return alarmSound;
    }

    @Override
    public String realmGet$alarmTime() {
        return alarmTime;
    }

    @Override
    public String realmGet$alarmType() {
        return alarmType;
    }

    @Override
    public String realmGet$contactIdentifier() {
        return contactIdentifier;
    }

    @Override
    public HabitData realmGet$habitData() {
        return habitData;
    }

    @Override
    public boolean realmGet$isActive() {
        return isActive;
    }

    @Override
    public boolean realmGet$isDeleted() {
        return isDeleted;
    }

    @Override
    public boolean realmGet$isUpdated() {
        return isUpdated;
    }

    @Override
    public String realmGet$localAlarmId() {
        return localAlarmId;
    }

    @Override
    public Memory realmGet$memory() {
        return memory;
    }

    @Override
    public RepeatReminder realmGet$repeatReminder() {
        return repeatReminder;
    }

    @Override
    public long realmGet$snoozeTime() {
        return snoozeTime;
    }

    @Override
    public Solar realmGet$solar() {
        return solar;
    }

    @Override
    public void realmSet$alarmLabel(String alarmLabel) {
        this.alarmLabel = alarmLabel;
    }

    @Override
    public void realmSet$alarmSound(String alarmSound) {
        this.alarmSound = alarmSound;
    }

    @Override
    public void realmSet$alarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    @Override
    public void realmSet$alarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    @Override
    public void realmSet$contactIdentifier(String contactIdentifier) {
        this.contactIdentifier = contactIdentifier;
    }

    @Override
    public void realmSet$habitData(HabitData habitData) {
        this.habitData = habitData;
    }

    @Override
    public void realmSet$isActive(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public void realmSet$isDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    @Override
    public void realmSet$isUpdated(boolean isUpdated) {
        this.isUpdated = isUpdated;
    }

    @Override
    public void realmSet$localAlarmId(String localAlarmId) {
        this.localAlarmId = localAlarmId;
    }

    @Override
    public void realmSet$memory(Memory memory) {
        this.memory = memory;
    }

    @Override
    public void realmSet$repeatReminder(RepeatReminder repeatReminder) {
        this.repeatReminder = repeatReminder;
    }

    @Override
    public void realmSet$snoozeTime(long snoozeTime) {
        this.snoozeTime = snoozeTime;
    }

    @Override
    public void realmSet$solar(Solar solar) {
        this.solar = solar;
    }
}
