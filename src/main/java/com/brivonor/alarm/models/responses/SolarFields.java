/*
 * Constant strings equal to Solar's four field names, for code that must name them as text.
 */
package com.brivonor.alarm.models.responses;

public final class SolarFields {

    public static final String ALARM_SUNRISE_REMARK = "alarmSunriseRemark";

    public static final String BEFORE_AFTER = "beforeAfter";

    public static final String TIME = "time";

    public static final String TYPE = "type";
}
