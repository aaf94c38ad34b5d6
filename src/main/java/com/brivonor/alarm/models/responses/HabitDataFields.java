/*
 * Keeps HabitData's field names as string constants that match its Java fields. manualTime, which
 * is a list, gets a nested class whose $ holds the field name, the same pattern AlarmDataFields
 * uses for links.
 */
package com.brivonor.alarm.models.responses;

public final class HabitDataFields {

    public static final String CATEGORY = "category";
    public static final String CONTACT_NUMBER = "contactNumber";
    public static final String DOSE = "dose";
    public static final String END_TIME = "endTime";
    public static final String HABIT_TYPE = "habitType";
    public static final String INTERVAL = "interval";
    public static final String MEDICINE_NAME = "medicineName";
    public static final String START_TIME = "startTime";

    public static final class MANUAL_TIME {

        public static final String $ = "manualTime";
    }
}
