// Stands in for Realm's Java API: the type of Realm's generated proxies, which this stand-in never makes.
package io.realm.internal;

/**
 * Realm's interface also declares realmGet$proxyState(), which this stub omits.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
