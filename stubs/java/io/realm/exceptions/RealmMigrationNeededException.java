/* Stand-in for Realm's RealmMigrationNeededException (io.realm.exceptions). */
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
}
