// Stands in for Realm's Java API: live query results; each read sees the store as it is now.
package io.realm;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    List<E> snapshot() {
        return query.evaluate();
    }

    @Override
    public E get(int location) {
        return snapshot().get(location);
    }

    @Override
    public int size() {
        return snapshot().size();
    }

    /** Iterates over the rows as they are now, so changing them while iterating skips none. */
    @Override
    public Iterator<E> iterator() {
        return snapshot().iterator();
    }

    public RealmQuery<E> where() {
        return query.narrowing(this);
    }

    public boolean deleteAllFromRealm() {
        // No transaction is needed here; Realm throws outside one.
        List<E> rows = snapshot();
        for (E row : rows) {
            ((RealmObject) row).deleteFromRealm();
        }
        return !rows.isEmpty();
    }

    /** The listener runs on this thread's looper: once with state INITIAL, then after each commit. */
    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        query.store().listen(this, listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        query.store().unlisten(this, listener);
    }
}
