/*
 * Stand-in for Realm (io.realm), written from the app's callers: the Row that
 * Table.getUncheckedRow gives the generated proxies. It points at the row itself, so it keeps
 * pointing at the same data when rows before it are deleted.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

public class UncheckedRow implements Row {

    private final Table table;
    private final Table.RowData data;

    UncheckedRow(Table table, Table.RowData data) {
        this.table = table;
        this.data = data;
    }

    @Override
    public String getString(long columnIndex) {
        return (String) table.get(data, columnIndex, RealmFieldType.STRING);
    }

    @Override
    public void setString(long columnIndex, String value) {
        table.set(data, columnIndex, RealmFieldType.STRING, value);
    }

    @Override
    public long getLong(long columnIndex) {
        return (Long) getNotNull(columnIndex, RealmFieldType.INTEGER);
    }

    @Override
    public void setLong(long columnIndex, long value) {
        table.set(data, columnIndex, RealmFieldType.INTEGER, value);
    }

    @Override
    public boolean getBoolean(long columnIndex) {
        return (Boolean) getNotNull(columnIndex, RealmFieldType.BOOLEAN);
    }

    @Override
    public void setBoolean(long columnIndex, boolean value) {
        table.set(data, columnIndex, RealmFieldType.BOOLEAN, value);
    }

    @Override
    public boolean isNull(long columnIndex) {
        return table.get(data, columnIndex, null) == null;
    }

    @Override
    public void setNull(long columnIndex) {
        table.set(data, columnIndex, null, null);
    }

    @Override
    public Table getTable() {
        return table;
    }

    @Override
    public long getIndex() {
        return table.indexOf(data);
    }

    @Override
    public boolean isAttached() {
        return data.attached;
    }

    // A primitive field can't hold null.
    private Object getNotNull(long columnIndex, RealmFieldType type) {
        Object value = table.get(data, columnIndex, type);
        if (value == null) {
            throw new IllegalStateException("Field '" + table.getColumnName(columnIndex) + "' is null.");
        }
        return value;
    }

    /**
     * The cell as stored (String, Long, Boolean or null), for queries and sorting.
     */
    public Object getValue(long columnIndex) {
        return table.get(data, columnIndex, null);
    }
}
