// The accessors of SunriseData that Realm's generated proxy overrides.
package io.realm;

/**
 * Ten fields: dayLength is a long, and the nine others (sunrise, sunset, solarNoon and the begin
 * and end of three twilights) are strings.
 */
public interface com_brivonor_alarm_models_responses_SunriseDataRealmProxyInterface {
    /**
     * The astronomical, nautical and civil twilights each have a begin field and an end field,
     * giving six string fields, each with a getter and a setter.
     */
    String realmGet$astronomicalTwilightBegin();
    String realmGet$astronomicalTwilightEnd();
    String realmGet$civilTwilightBegin();
    String realmGet$civilTwilightEnd();
    /**
     * dayLength is the only numeric field; its getter and setter both use long.
     */
    long realmGet$dayLength();
    String realmGet$nauticalTwilightBegin();
    String realmGet$nauticalTwilightEnd();
    String realmGet$solarNoon();
    String realmGet$sunrise();
    String realmGet$sunset();
    void realmSet$astronomicalTwilightBegin(String astronomicalTwilightBegin);
    void realmSet$astronomicalTwilightEnd(String astronomicalTwilightEnd);
    void realmSet$civilTwilightBegin(String civilTwilightBegin);
    void realmSet$civilTwilightEnd(String civilTwilightEnd);
    void realmSet$dayLength(long dayLength);
    void realmSet$nauticalTwilightBegin(String nauticalTwilightBegin);
    void realmSet$nauticalTwilightEnd(String nauticalTwilightEnd);
    void realmSet$solarNoon(String solarNoon);
    void realmSet$sunrise(String sunrise);
    void realmSet$sunset(String sunset);
}
