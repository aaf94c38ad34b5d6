// The accessors of Solar that Realm's generated proxy overrides.
package io.realm;

/**
 * Four fields: type and alarmSunriseRemark are strings, and beforeAfter and time are longs, each
 * with a realmGet$ and a realmSet$ method.
 */
public interface com_brivonor_alarm_models_responses_SolarRealmProxyInterface {
    String realmGet$alarmSunriseRemark();
    long realmGet$beforeAfter();
    long realmGet$time();
    String realmGet$type();
    void realmSet$alarmSunriseRemark(String alarmSunriseRemark);
    void realmSet$beforeAfter(long beforeAfter);
    void realmSet$time(long time);
    void realmSet$type(String type);
}
