/*
 * Stand-in for Realm (io.realm), written from the app's callers: thrown when a Realm file does not
 * match the model classes (the generated proxies' validateTable) or is older than the configured
 * schema version and no migration is set.
 */
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    private final String canonicalRealmPath;

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage);
        this.canonicalRealmPath = canonicalRealmPath;
    }

    public String getPath() {
        return canonicalRealmPath;
    }
}
