/*
 * Keeps a single Realm reference, opened lazily by getRealm or explicitly by open. Realm instances
 * are bound to the thread that opened them, and every open needs a matching close.
 */
package app.data;

import io.realm.Realm;

/**
 * Holds the Realm of the screen it is injected into: open takes the default instance, close closes
 * it, and getRealm opens one when none is held.
 */
public class ReminderPresenter {

    private Realm realm;

    /**
     * Calling this twice without close replaces the held instance, and the first one is never
     * closed here.
     */
    public void open() {
        realm = Realm.getDefaultInstance();
    }

    public Realm getRealm() {
        if (realm == null) {
            open();
        }
        return realm;
    }

    public void close() {
        if (realm != null) {
            realm.close();
            // Cleared so a later getRealm opens a new instance instead of returning a closed one.
            realm = null;
        }
    }
}
