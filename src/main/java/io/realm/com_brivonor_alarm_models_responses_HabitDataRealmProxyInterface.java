// The accessors of HabitData that Realm's generated proxy overrides.
package io.realm;

/**
 * Nine fields: seven strings, two longs (habitType and interval), and one list.
 */
public interface com_brivonor_alarm_models_responses_HabitDataRealmProxyInterface {
    String realmGet$category();
    String realmGet$contactNumber();
    String realmGet$dose();
    String realmGet$endTime();
    long realmGet$habitType();
    long realmGet$interval();
    /**
     * manualTime is the only collection field. It is held as a RealmList of strings, and its
     * setter takes the same list type.
     */
    RealmList<String> realmGet$manualTime();
    String realmGet$medicineName();
    String realmGet$startTime();
    void realmSet$category(String category);
    void realmSet$contactNumber(String contactNumber);
    void realmSet$dose(String dose);
    void realmSet$endTime(String endTime);
    void realmSet$habitType(long habitType);
    void realmSet$interval(long interval);
    void realmSet$manualTime(RealmList<String> manualTime);
    void realmSet$medicineName(String medicineName);
    void realmSet$startTime(String startTime);
}
