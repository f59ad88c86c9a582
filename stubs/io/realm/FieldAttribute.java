/*
 * Stand-in for Realm (io.realm), written from the app's callers: the attribute RealMDBMigration
 * gives a field it adds. A PRIMARY_KEY field is indexed, required and the table's primary key.
 */
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY
}
