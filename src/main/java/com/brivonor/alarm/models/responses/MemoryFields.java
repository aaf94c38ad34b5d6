/*
 * Constant strings equal to Memory's Java field names; HEADER holds the field name header, not the
 * JSON key Header.
 */
package com.brivonor.alarm.models.responses;

public final class MemoryFields {

    public static final String ALARM_EVENT_TYPE = "alarmEventType";

    public static final String ALARM_MEMORY_IMAGE_URL = "alarmMemoryImageURL";

    public static final String EVENT_DATE = "eventDate";

    public static final String HEADER = "header";

    public static final String REMIND_BEFORE_TYPE = "remindBeforeType";

    public static final String REMIND_BEFORE_VALUE = "remindBeforeValue";

}
