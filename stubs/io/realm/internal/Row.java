/*
 * Stand-in for Realm (io.realm), written from the app's callers: one row of a Table, as the
 * generated proxies read and write it.
 */
package io.realm.internal;

public interface Row {

    String getString(long columnIndex);

    void setString(long columnIndex, String value);

    long getLong(long columnIndex);

    void setLong(long columnIndex, long value);

    boolean getBoolean(long columnIndex);

    void setBoolean(long columnIndex, boolean value);

    boolean isNull(long columnIndex);

    void setNull(long columnIndex);

    Table getTable();

    long getIndex();

    /**
     * False once the row has been deleted from its table.
     */
    boolean isAttached();
}
