/*
 * Stand-in for Realm (io.realm), written from the app's callers: the proxies a query found, as a
 * List. clear() deletes those objects from the Realm; sort(field, order) reorders the list in
 * place and stably, so sorting by one field after another leaves the last field first.
 */
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Table table;
    private final List<E> objects;

    RealmResults(Table table, List<E> objects) {
        this.table = table;
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /**
     * Deletes every object of these results from the Realm; needs a write transaction.
     */
    @Override
    public void clear() {
        for (E object : objects) {
            if (object.row.isAttached()) {
                table.remove(object.row.getIndex());
            }
        }
        objects.clear();
    }

    /**
     * Nulls come first in ascending order and last in descending order.
     */
    public void sort(String fieldName, Sort sortOrder) {
        final long columnIndex = table.getColumnIndex(fieldName);
        if (columnIndex == Table.NO_MATCH) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + table.getName());
        }
        Comparator<E> comparator = new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E left, E right) {
                Comparable<Object> a = (Comparable<Object>) ((UncheckedRow) left.row).getValue(columnIndex);
                Comparable<Object> b = (Comparable<Object>) ((UncheckedRow) right.row).getValue(columnIndex);
                if (a == null || b == null) {
                    return a == null ? (b == null ? 0 : -1) : 1;
                }
                return a.compareTo(b);
            }
        };
        Collections.sort(objects, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(comparator) : comparator);
    }
}
