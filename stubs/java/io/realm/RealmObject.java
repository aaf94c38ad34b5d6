// Stands in for Realm's Java API: the base of the stored models. An object read from a Realm is the stored one itself.
package io.realm;

public abstract class RealmObject {

    /** The store holding this object; null for an object made with new or copied out. */
    transient RealmStore realmStore;

    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalStateException("Only an object read from a Realm can be deleted from it.");
        }
        // Needs no transaction here, unlike Realm.
        realmStore.delete(this);
    }
}
