/*
 * Stand-in for Realm (io.realm), written from the app's callers: the untyped view of a Realm file
 * that a RealmMigration gets, inside the write transaction of the migration.
 */
package io.realm;

import io.realm.internal.ImplicitTransaction;

public class DynamicRealm {

    private final RealmSchema schema;

    DynamicRealm(ImplicitTransaction transaction) {
        this.schema = new RealmSchema(transaction);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
