/*
 * Stand-in for Realm (io.realm), written from the app's callers: a table of typed columns (each
 * nullable or required, optionally indexed), rows, and an optional primary key whose values stay
 * unique. The generated proxies build it in initTable, check it in validateTable and read and write
 * its rows through UncheckedRow. Every change needs the file's write transaction.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

public class Table {

    public static final long NO_MATCH = -1;
    public static final long NO_PRIMARY_KEY = -2;

    static final class Column {
        final String name;
        final RealmFieldType type;
        final boolean nullable;
        boolean indexed;

        Column(String name, RealmFieldType type, boolean nullable) {
            this.name = name;
            this.type = type;
            this.nullable = nullable;
        }
    }

    /**
     * The cells of one row, one per column. A deleted row is detached and can no longer be read.
     */
    static final class RowData {
        Object[] cells;
        boolean attached = true;

        RowData(Object[] cells) {
            this.cells = cells;
        }
    }

    private final ImplicitTransaction transaction;
    private final String name;
    /**
     * Rows and columns live only in these Java lists, while Realm keeps a table's data in its
     * native database file, so nothing here outlives the process.
     */
    final List<Column> columns = new ArrayList<Column>();
    final List<RowData> rows = new ArrayList<RowData>();
    long primaryKey = NO_PRIMARY_KEY;

    Table(ImplicitTransaction transaction, String name) {
        this.transaction = transaction;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long size() {
        return rows.size();
    }

    public long getColumnCount() {
        return columns.size();
    }

    public String getColumnName(long columnIndex) {
        return column(columnIndex).name;
    }

    public RealmFieldType getColumnType(long columnIndex) {
        return column(columnIndex).type;
    }

    public boolean isColumnNullable(long columnIndex) {
        return column(columnIndex).nullable;
    }

    public long getColumnIndex(String columnName) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).name.equals(columnName)) {
                return i;
            }
        }
        return NO_MATCH;
    }

    /**
     * Adds a column at the end. Existing rows get null, or the type's default when the column is
     * required.
     */
    public long addColumn(RealmFieldType type, String columnName, boolean isNullable) {
        transaction.checkInTransaction();
        if (getColumnIndex(columnName) != NO_MATCH) {
            throw new IllegalArgumentException("Column '" + columnName + "' already exists in " + name);
        }
        Column column = new Column(columnName, type, isNullable);
        columns.add(column);
        for (RowData row : rows) {
            Object[] cells = new Object[columns.size()];
            System.arraycopy(row.cells, 0, cells, 0, row.cells.length);
            cells[cells.length - 1] = defaultValue(column);
            row.cells = cells;
        }
        transaction.markDirty();
        return columns.size() - 1;
    }

    public void addSearchIndex(long columnIndex) {
        transaction.checkInTransaction();
        column(columnIndex).indexed = true;
        transaction.markDirty();
    }

    public boolean hasSearchIndex(long columnIndex) {
        return column(columnIndex).indexed;
    }

    /**
     * Makes the named STRING or INTEGER column the primary key. The values already stored must be
     * unique.
     */
    public void setPrimaryKey(String columnName) {
        transaction.checkInTransaction();
        long columnIndex = getColumnIndex(columnName);
        if (columnIndex == NO_MATCH) {
            throw new IllegalArgumentException("Field '" + columnName + "' does not exist in " + name);
        }
        RealmFieldType type = getColumnType(columnIndex);
        if (type != RealmFieldType.STRING && type != RealmFieldType.INTEGER) {
            throw new IllegalArgumentException("Field '" + columnName + "' cannot be a primary key: " + type);
        }
        for (int i = 0; i < rows.size(); i++) {
            Object value = rows.get(i).cells[(int) columnIndex];
            if (findFirst(columnIndex, value) != i) {
                throw new IllegalArgumentException("Field '" + columnName + "' has duplicate values: " + value);
            }
        }
        primaryKey = columnIndex;
        transaction.markDirty();
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    public long findFirstString(long columnIndex, String value) {
        checkType(columnIndex, RealmFieldType.STRING);
        return findFirst(columnIndex, value);
    }

    public long findFirstLong(long columnIndex, long value) {
        checkType(columnIndex, RealmFieldType.INTEGER);
        return findFirst(columnIndex, value);
    }

    public UncheckedRow getUncheckedRow(long rowIndex) {
        // This bounds check and the type and deleted-row checks in get and set are done by this
        // stub on every unchecked access; Realm's unchecked rows skip such checks for speed.
        if (rowIndex < 0 || rowIndex >= rows.size()) {
            throw new ArrayIndexOutOfBoundsException("Row " + rowIndex + " of " + name + " (size " + rows.size() + ")");
        }
        return new UncheckedRow(this, rows.get((int) rowIndex));
    }

    /**
     * Appends a row of default values. With a primary key its default ("" or 0) must not be taken
     * yet.
     */
    public long addEmptyRow() {
        Object[] cells = defaultCells();
        if (primaryKey != NO_PRIMARY_KEY) {
            checkUniquePrimaryKey(null, cells[(int) primaryKey]);
        }
        return appendRow(cells);
    }

    /**
     * Appends a row whose primary key is the given String or whole number.
     */
    public long addEmptyRowWithPrimaryKey(Object primaryKeyValue) {
        if (primaryKey == NO_PRIMARY_KEY) {
            throw new IllegalStateException(name + " has no primary key.");
        }
        if (primaryKeyValue == null) {
            throw new IllegalArgumentException("Primary key value must not be null.");
        }
        Object value = primaryKeyValue;
        if (getColumnType(primaryKey) == RealmFieldType.INTEGER) {
            if (!(primaryKeyValue instanceof Number)) {
                throw new IllegalArgumentException("Primary key of " + name + " must be a number: " + primaryKeyValue);
            }
            value = ((Number) primaryKeyValue).longValue();
        } else if (!(primaryKeyValue instanceof String)) {
            throw new IllegalArgumentException("Primary key of " + name + " must be a String: " + primaryKeyValue);
        }
        checkUniquePrimaryKey(null, value);
        Object[] cells = defaultCells();
        cells[(int) primaryKey] = value;
        return appendRow(cells);
    }

    private Object[] defaultCells() {
        Object[] cells = new Object[columns.size()];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = defaultValue(columns.get(i));
        }
        return cells;
    }

    private long appendRow(Object[] cells) {
        transaction.checkInTransaction();
        rows.add(new RowData(cells));
        transaction.markDirty();
        return rows.size() - 1;
    }

    /**
     * Deletes one row; the rows after it move up by one.
     */
    public void remove(long rowIndex) {
        transaction.checkInTransaction();
        RowData row = rows.remove((int) rowIndex);
        row.attached = false;
        transaction.markDirty();
    }

    public void clear() {
        transaction.checkInTransaction();
        for (RowData row : rows) {
            row.attached = false;
        }
        rows.clear();
        transaction.markDirty();
    }

    long indexOf(RowData row) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == row) {
                return i;
            }
        }
        return NO_MATCH;
    }

    Object get(RowData row, long columnIndex, RealmFieldType type) {
        checkAttached(row);
        if (type != null) {
            checkType(columnIndex, type);
        }
        column(columnIndex);
        return row.cells[(int) columnIndex];
    }

    void set(RowData row, long columnIndex, RealmFieldType type, Object value) {
        transaction.checkInTransaction();
        checkAttached(row);
        Column column = column(columnIndex);
        if (value == null) {
            if (!column.nullable) {
                throw new IllegalArgumentException("Field '" + column.name + "' of " + name + " is required and cannot be null.");
            }
        } else {
            checkType(columnIndex, type);
        }
        if (columnIndex == primaryKey) {
            checkUniquePrimaryKey(row, value);
        }
        row.cells[(int) columnIndex] = value;
        transaction.markDirty();
    }

    private void checkUniquePrimaryKey(RowData row, Object value) {
        long found = findFirst(primaryKey, value);
        if (found != NO_MATCH && rows.get((int) found) != row) {
            throw new IllegalArgumentException("Primary key value already exists in " + name + ": " + value);
        }
    }

    private long findFirst(long columnIndex, Object value) {
        for (int i = 0; i < rows.size(); i++) {
            Object cell = rows.get(i).cells[(int) columnIndex];
            if (cell == null ? value == null : cell.equals(value)) {
                return i;
            }
        }
        return NO_MATCH;
    }

    private void checkAttached(RowData row) {
        if (!row.attached) {
            throw new IllegalStateException("The object was deleted from " + name + " and can no longer be used.");
        }
    }

    private void checkType(long columnIndex, RealmFieldType type) {
        Column column = column(columnIndex);
        if (column.type != type) {
            throw new IllegalArgumentException("Field '" + column.name + "' of " + name + " is " + column.type + ", not " + type);
        }
    }

    private Column column(long columnIndex) {
        if (columnIndex < 0 || columnIndex >= columns.size()) {
            throw new ArrayIndexOutOfBoundsException("Column " + columnIndex + " of " + name + " (" + columns.size() + " columns)");
        }
        return columns.get((int) columnIndex);
    }

    static Object defaultValue(Column column) {
        if (column.nullable) {
            return null;
        }
        switch (column.type) {
            case INTEGER:
                return 0L;
            case BOOLEAN:
                return Boolean.FALSE;
            // Every required column whose type is not INTEGER or BOOLEAN gets an empty String in
            // this stub, whereas Realm stores that type's own zero value, such as 0.0 for a FLOAT
            // or DOUBLE column.
            default:
                return "";
        }
    }
}
