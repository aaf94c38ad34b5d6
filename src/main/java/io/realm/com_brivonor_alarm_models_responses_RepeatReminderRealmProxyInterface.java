// The accessors of RepeatReminder that Realm's generated proxy overrides.
package io.realm;

/**
 * interval is an int here, unlike the long interval in HabitData. intervalDays and intervalMonths
 * are both RealmLists of integers.
 */
public interface com_brivonor_alarm_models_responses_RepeatReminderRealmProxyInterface {
    int realmGet$interval();
    RealmList<Integer> realmGet$intervalDays();
    RealmList<Integer> realmGet$intervalMonths();
    String realmGet$intervalType();
    void realmSet$interval(int interval);
    void realmSet$intervalDays(RealmList<Integer> intervalDays);
    void realmSet$intervalMonths(RealmList<Integer> intervalMonths);
    void realmSet$intervalType(String intervalType);
}
