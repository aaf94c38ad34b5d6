/*
 * String names of RepeatReminder's fields; the two list fields sit in nested classes, each holding
 * its name in a constant called $.
 */
package com.brivonor.alarm.models.responses;

public final class RepeatReminderFields {

    public static final class INTERVAL_DAYS{

        public static final String $ = "intervalDays";
    }

    public static final class INTERVAL_MONTHS{

        public static final String $ = "intervalMonths";
    }

    public static final String INTERVAL = "interval";

    public static final String INTERVAL_TYPE = "intervalType";
}
