/*
 * Stand-in for Realm (io.realm), written from the app's callers: the column types the generated
 * proxies create and check. INTEGER holds every integral Java type as a long.
 */
package io.realm;

public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING
}
