// Stands in for Realm's Java API: a handle on the store of one configuration (RealmStore keeps the objects).
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Realm implements Closeable {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm.");
        }
        // A new handle each call; Realm caches one per thread and counts its references.
        return new Realm(RealmStore.open(configuration));
    }

    static synchronized File filesDir() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm.");
        }
        return applicationContext.getFilesDir();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz, null);
    }

    /** Runs the transaction and commits it: saves the store and tells the change listeners. On an exception the saved state comes back. */
    public void executeTransaction(Transaction transaction) {
        store.write(() -> transaction.execute(this));
    }

    /** Commits the transaction now; onSuccess runs afterwards on this thread's looper. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        // Runs on the calling thread; Realm runs async transactions on a background thread.
        executeTransaction(transaction);
        Looper looper = Looper.myLooper();
        if (looper == null) {
            onSuccess.onSuccess();
        } else {
            new Handler(looper).post(onSuccess::onSuccess);
        }
    }

    /** A deep copy that no longer changes with the store. */
    public <E extends RealmObject> E copyFromRealm(E object) {
        return RealmStore.copy(object);
    }

    /**
     * No open transaction is needed here for these writes; Realm throws outside one.
     */
    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(store.upsert(object));
        }
        return stored;
    }

    public void insertOrUpdate(RealmObject object) {
        store.upsert(object);
    }

    public void deleteAll() {
        store.deleteAll();
    }

    /** Listeners are only added to results here, never to the Realm itself, so there is none to remove. */
    public void removeAllChangeListeners() {
    }

    /** Nothing is held per handle: the store is saved at each commit. */
    @Override
    public void close() {
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }
}
