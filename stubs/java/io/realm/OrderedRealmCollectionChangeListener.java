// Stands in for Realm's Java API: called on the adding thread's looper after each commit.
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T collection, OrderedCollectionChangeSet changeSet);
}
