/*
 * Stand-in for Realm (io.realm), written from the app's callers: the order RealmResults.sort uses.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
