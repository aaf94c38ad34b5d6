// Stands in for Realm's Java API: what a change listener is told about a collection.
package io.realm;

public interface OrderedCollectionChangeSet {

    /**
     * Realm's change sets also list insertions, deletions and changes.
     */
    State getState();

    enum State {
        /** The first call, right after the listener is added. */
        INITIAL,
        /** A call after a commit. */
        UPDATE
    }
}
