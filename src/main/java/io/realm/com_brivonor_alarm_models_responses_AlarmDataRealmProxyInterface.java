// The accessors of AlarmData that Realm's generated proxy overrides.
package io.realm;

import com.brivonor.alarm.models.responses.HabitData;
import com.brivonor.alarm.models.responses.Memory;
import com.brivonor.alarm.models.responses.RepeatReminder;
import com.brivonor.alarm.models.responses.Solar;

/**
 * Fourteen fields, each with a getter and a setter of the same type. Changing a field's type means
 * changing both of its methods and the proxy that implements them.
 */
public interface com_brivonor_alarm_models_responses_AlarmDataRealmProxyInterface {
    String realmGet$alarmLabel();
    String realmGet$alarmSound();
    String realmGet$alarmTime();
    String realmGet$alarmType();
    String realmGet$contactIdentifier();
    /**
     * habitData, memory, repeatReminder and solar hold linked model objects rather than plain
     * values. Each of those types has a proxy interface of its own in this package.
     */
    HabitData realmGet$habitData();
    /**
     * isActive, isDeleted and isUpdated are three separate boolean fields, each read and written
     * on its own.
     */
    boolean realmGet$isActive();
    boolean realmGet$isDeleted();
    boolean realmGet$isUpdated();
    String realmGet$localAlarmId();
    Memory realmGet$memory();
    RepeatReminder realmGet$repeatReminder();
    /**
     * snoozeTime is the only numeric field here; its getter and setter both use long.
     */
    long realmGet$snoozeTime();
    Solar realmGet$solar();
    void realmSet$alarmLabel(String alarmLabel);
    void realmSet$alarmSound(String alarmSound);
    void realmSet$alarmTime(String alarmTime);
    void realmSet$alarmType(String alarmType);
    void realmSet$contactIdentifier(String contactIdentifier);
    void realmSet$habitData(HabitData habitData);
    void realmSet$isActive(boolean isActive);
    void realmSet$isDeleted(boolean isDeleted);
    void realmSet$isUpdated(boolean isUpdated);
    void realmSet$localAlarmId(String localAlarmId);
    void realmSet$memory(Memory memory);
    void realmSet$repeatReminder(RepeatReminder repeatReminder);
    void realmSet$snoozeTime(long snoozeTime);
    void realmSet$solar(Solar solar);
}
