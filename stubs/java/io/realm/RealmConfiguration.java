/* Stand-in for Realm's RealmConfiguration (io.realm): the default, in-memory configuration. */
package io.realm;

public class RealmConfiguration {
}
