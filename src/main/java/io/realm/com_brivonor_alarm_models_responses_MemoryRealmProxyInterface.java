// The accessors of Memory that Realm's generated proxy overrides.
package io.realm;

/**
 * Six fields: alarmEventType and remindBeforeValue are longs, and the rest are strings.
 */
public interface com_brivonor_alarm_models_responses_MemoryRealmProxyInterface {
    long realmGet$alarmEventType();
    String realmGet$alarmMemoryImageURL();
    String realmGet$eventDate();
    String realmGet$header();
    /**
     * The reminder offset is split into two fields, remindBeforeType and remindBeforeValue, each
     * with its own accessors.
     */
    String realmGet$remindBeforeType();
    long realmGet$remindBeforeValue();
    void realmSet$alarmEventType(long alarmEventType);
    void realmSet$alarmMemoryImageURL(String alarmMemoryImageURL);
    void realmSet$eventDate(String eventDate);
    void realmSet$header(String header);
    void realmSet$remindBeforeType(String remindBeforeType);
    void realmSet$remindBeforeValue(long remindBeforeValue);
}
