/*
 * Hands Realm a migration that changes neither the schema nor any stored objects, whatever the old
 * and new version numbers.
 */
package app.shared.alarm.data;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Brings a store saved under an older schema up to version 2, as MyApplication configures it.
 */
public class DatabaseMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Stored objects are read back by field name, and a field that an older version did not
        // save keeps its default, so no data has to move.
    }
}
