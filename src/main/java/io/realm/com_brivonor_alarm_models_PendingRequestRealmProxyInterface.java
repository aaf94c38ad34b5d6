// The accessors of PendingRequest that Realm's generated proxy overrides.
package io.realm;

/**
 * Two string fields, eventName and request, each with its own realmGet$ and realmSet$ pair.
 */
public interface com_brivonor_alarm_models_PendingRequestRealmProxyInterface {
    String realmGet$eventName();
    String realmGet$request();
    void realmSet$eventName(String eventName);
    void realmSet$request(String request);
}
