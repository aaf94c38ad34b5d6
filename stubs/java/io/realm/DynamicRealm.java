// Stands in for Realm's Java API: the store as a migration sees it (objects load by field name, so a migration has no schema to change).
package io.realm;

public final class DynamicRealm {
    /**
     * Offers no schema or objects here, unlike Realm's DynamicRealm.
     */
    DynamicRealm() {
    }
}
