/*
 * Constant strings equal to SunriseData's Java field names. They use camelCase, not the underscore
 * JSON keys, so they serve code that refers to the stored fields by name rather than to the JSON.
 */
package com.brivonor.alarm.models.responses;

public final class SunriseDataFields {

    public static final String ASTRONOMICAL_TWILIGHT_BEGIN = "astronomicalTwilightBegin";

    public static final String ASTRONOMICAL_TWILIGHT_END = "astronomicalTwilightEnd";

    public static final String CIVIL_TWILIGHT_BEGIN = "civilTwilightBegin";

    public static final String CIVIL_TWILIGHT_END = "civilTwilightEnd";

    public static final String DAY_LENGTH = "dayLength";

    public static final String NAUTICAL_TWILIGHT_BEGIN = "nauticalTwilightBegin";

    public static final String NAUTICAL_TWILIGHT_END = "nauticalTwilightEnd";

    public static final String SOLAR_NOON = "solarNoon";

    public static final String SUNRISE = "sunrise";

    public static final String SUNSET = "sunset";
}
