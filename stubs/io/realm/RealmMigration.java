/*
 * Stand-in for Realm (io.realm), written from the app's callers: the step run when a Realm file is
 * older than the configuration's schema version (db/RealMDBMigration implements it).
 */
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
