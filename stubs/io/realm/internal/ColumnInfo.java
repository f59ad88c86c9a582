/*
 * Stand-in for Realm (io.realm), written from the app's callers: the base of the generated
 * proxies' column info. It resolves each field to its column in the table and keeps the map from
 * field name to column index, which RealmQuery and RealmResults.sort use.
 */
package io.realm.internal;

import io.realm.exceptions.RealmMigrationNeededException;

import java.util.Collections;
import java.util.Map;

public abstract class ColumnInfo {

    private Map<String, Long> indicesMap = Collections.emptyMap();

    /**
     * The column index of the field, or RealmMigrationNeededException when the table has no such
     * column.
     */
    protected final long getValidColumnIndex(String realmPath, Table table, String className, String columnName) {
        long columnIndex = table.getColumnIndex(columnName);
        if (columnIndex == Table.NO_MATCH) {
            throw new RealmMigrationNeededException(realmPath, "Field '" + columnName + "' not found for type " + className);
        }
        return columnIndex;
    }

    protected final void setIndicesMap(Map<String, Long> indicesMap) {
        this.indicesMap = Collections.unmodifiableMap(indicesMap);
    }

    public Map<String, Long> getIndicesMap() {
        return indicesMap;
    }
}
