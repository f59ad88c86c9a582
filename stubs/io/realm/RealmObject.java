/*
 * Stand-in for Realm (io.realm), written from the app's callers: the base of the app's models.
 * A standalone object keeps its own fields; the generated proxy that Realm returns reads and
 * writes the row it is given here, through the Realm it is given here.
 */
package io.realm;

import io.realm.internal.Row;

public abstract class RealmObject {

    protected Realm realm;
    protected Row row;

    /**
     * True while the object stands for a row that has not been deleted.
     */
    public boolean isValid() {
        return row != null && row.isAttached();
    }
}
