/*
 * Keeps AlarmData's persisted field names as string constants, so callers need not spell the names
 * by hand. The top-level constants equal the Java field names, not the JSON keys. Each nested
 * class covers one linked object: $ holds the link field's name and the other constants give
 * dotted paths to fields inside that object.
 */
package com.brivonor.alarm.models.responses;

public final class AlarmDataFields {

    public static final String ALARM_LABEL = "alarmLabel";
    public static final String ALARM_SOUND = "alarmSound";
    public static final String ALARM_TIME = "alarmTime";
    public static final String ALARM_TYPE = "alarmType";
    public static final String CONTACT_IDENTIFIER = "contactIdentifier";
    public static final String IS_ACTIVE = "isActive";
    public static final String IS_DELETED = "isDeleted";
    public static final String IS_UPDATED = "isUpdated";
    /**
     * Lowercase localAlarmId is the Java field name, which differs from the serialized key
     * LocalAlarmId.
     */
    public static final String LOCAL_ALARM_ID = "localAlarmId";
    public static final String SNOOZE_TIME = "snoozeTime";

    /**
     * $ is the link field itself, and the other constants follow the pattern link.field through
     * it.
     */
    public static final class SOLAR {

        public static final String $ = "solar";
        public static final String ALARM_SUNRISE_REMARK = "solar.alarmSunriseRemark";
        public static final String BEFORE_AFTER = "solar.beforeAfter";
        public static final String TIME = "solar.time";
        public static final String TYPE = "solar.type";
    }

    public static final class REPEAT_REMINDER {

        public static final String $ = "repeatReminder";
        public static final String INTERVAL = "repeatReminder.interval";
        public static final String INTERVAL_DAYS = "repeatReminder.intervalDays";
        public static final String INTERVAL_MONTHS = "repeatReminder.intervalMonths";
        public static final String INTERVAL_TYPE = "repeatReminder.intervalType";
    }

    public static final class MEMORY {

        public static final String $ = "memory";
        public static final String ALARM_EVENT_TYPE = "memory.alarmEventType";
        public static final String ALARM_MEMORY_IMAGE_URL = "memory.alarmMemoryImageURL";
        public static final String EVENT_DATE = "memory.eventDate";
        public static final String HEADER = "memory.header";
        public static final String REMIND_BEFORE_TYPE = "memory.remindBeforeType";
        public static final String REMIND_BEFORE_VALUE = "memory.remindBeforeValue";
    }

    /**
     * These subfield names match the fields declared in HabitData, so keep the two in step
     * whenever HabitData changes.
     */
    public static final class HABIT_DATA {

        public static final String $ = "habitData";
        public static final String CATEGORY = "habitData.category";
        public static final String CONTACT_NUMBER = "habitData.contactNumber";
        public static final String DOSE = "habitData.dose";
        public static final String END_TIME = "habitData.endTime";
        public static final String HABIT_TYPE = "habitData.habitType";
        public static final String INTERVAL = "habitData.interval";
        /**
         * In HabitData, manualTime is a list of strings, yet here it appears as a plain path like
         * the scalar fields.
         */
        public static final String MANUAL_TIME = "habitData.manualTime";
        public static final String MEDICINE_NAME = "habitData.medicineName";
        public static final String START_TIME = "habitData.startTime";
    }
}
