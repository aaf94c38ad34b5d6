package app.data;

import io.realm.Realm;

/**
 * Holds the Realm of the screen it is injected into: open, initialize and attach take the default
 * instance, close, closeRealm and detach close it, and getRealm opens one when none is held.
 */
public class ReminderPresenter {

    private Realm realm;

    public void open() {
        realm = Realm.getDefaultInstance();
    }

    public void initialize() {
        open();
    }

    public void attach() {
        open();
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
            realm = null;
        }
    }

    public void closeRealm() {
        close();
    }

    public void detach() {
        close();
    }
}
