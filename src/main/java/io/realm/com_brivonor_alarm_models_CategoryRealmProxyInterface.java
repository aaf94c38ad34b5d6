// The accessors of Category that Realm's generated proxy overrides.
package io.realm;

/**
 * Each stored field has one realmGet$ and one realmSet$ method named after it: here isActive, main
 * and sub.
 */
public interface com_brivonor_alarm_models_CategoryRealmProxyInterface {
    boolean realmGet$isActive();
    String realmGet$main();
    String realmGet$sub();
    void realmSet$isActive(boolean isActive);
    void realmSet$main(String main);
    void realmSet$sub(String sub);
}
