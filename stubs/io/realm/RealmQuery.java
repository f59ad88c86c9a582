/*
 * Stand-in for Realm (io.realm), written from the app's callers: a query on one class. Each
 * equalTo keeps the rows whose field holds that value (null matches a null field); findAll and
 * findFirst give the class's proxies on the matching rows in table order.
 */
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final Map<String, Long> columnIndices;
    private final List<Long> conditionColumns = new ArrayList<Long>();
    private final List<Object> conditionValues = new ArrayList<Object>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.getTable(clazz);
        this.columnIndices = realm.schema.getColumnInfo(clazz).getIndicesMap();
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addCondition(fieldName, RealmFieldType.STRING, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addCondition(fieldName, RealmFieldType.INTEGER, value == null ? null : Long.valueOf(value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return addCondition(fieldName, RealmFieldType.BOOLEAN, value);
    }

    public RealmResults<E> findAll() {
        List<E> objects = new ArrayList<E>();
        for (UncheckedRow row : matchingRows()) {
            objects.add(realm.get(clazz, row));
        }
        // The results are a list fixed when findAll runs. Realm's RealmResults update themselves
        // as the data changes, but rows added or changed later never show up in this list.
        return new RealmResults<E>(table, objects);
    }

    /**
     * The first match, or null when nothing matches.
     */
    public E findFirst() {
        List<UncheckedRow> rows = matchingRows();
        return rows.isEmpty() ? null : realm.get(clazz, rows.get(0));
    }

    /**
     * The largest value of a whole-number field among the matches, or null when there is none.
     */
    public Number max(String fieldName) {
        long columnIndex = columnIndex(fieldName, RealmFieldType.INTEGER);
        Long max = null;
        for (UncheckedRow row : matchingRows()) {
            Long value = (Long) row.getValue(columnIndex);
            if (value != null && (max == null || value > max)) {
                max = value;
            }
        }
        return max;
    }

    private RealmQuery<E> addCondition(String fieldName, RealmFieldType type, Object value) {
        conditionColumns.add(columnIndex(fieldName, type));
        conditionValues.add(value);
        return this;
    }

    private long columnIndex(String fieldName, RealmFieldType type) {
        Long columnIndex = columnIndices.get(fieldName);
        if (columnIndex == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + clazz.getSimpleName());
        }
        if (table.getColumnType(columnIndex) != type) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a valid " + type + " field");
        }
        return columnIndex;
    }

    private List<UncheckedRow> matchingRows() {
        List<UncheckedRow> rows = new ArrayList<UncheckedRow>();
        // Every query here scans the whole table row by row. The search index that a primary key
        // column gets is never used, unlike Realm.
        for (long i = 0; i < table.size(); i++) {
            UncheckedRow row = table.getUncheckedRow(i);
            boolean matches = true;
            for (int c = 0; c < conditionColumns.size() && matches; c++) {
                Object cell = row.getValue(conditionColumns.get(c));
                Object value = conditionValues.get(c);
                matches = cell == null ? value == null : cell.equals(value);
            }
            if (matches) {
                rows.add(row);
            }
        }
        return rows;
    }
}
