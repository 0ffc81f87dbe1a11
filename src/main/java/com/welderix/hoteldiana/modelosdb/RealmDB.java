/*
 * Opens the default Realm lazily into a static field. Each getInstance call builds a new wrapper,
 * but every wrapper returns that one shared Realm.
 */
package com.welderix.hoteldiana.modelosdb;

import io.realm.Realm;
import io.realm.exceptions.RealmMigrationNeededException;

public class RealmDB
{
    private static Realm realm;

    public static RealmDB getInstance() {
        return new RealmDB();
    }

    private RealmDB()
    {
        try
        {
            if (realm == null) {
                realm = Realm.getDefaultInstance();
            }
        }
        catch (RealmMigrationNeededException ne)
        {
            ne.printStackTrace();
            // On a schema mismatch the default Realm file is deleted, losing all stored data, and
            // the Realm is reopened empty.
            Realm.deleteRealm(Realm.getDefaultConfiguration());
            realm = Realm.getDefaultInstance();
        }
    }

    public Realm getRealm() {
        return realm;
    }
}
