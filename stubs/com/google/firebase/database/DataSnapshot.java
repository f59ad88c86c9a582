// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database): a copy of
// the value at one path of the in-process tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String path;
    private final Object value;

    DataSnapshot(String path, Object value) {
        this.path = path;
        this.value = value;
    }

    /** Long for whole numbers, Double, String, Boolean, a Map for a node, or null if absent. */
    public Object getValue() {
        return value;
    }

    /** Maps the node onto a model class by field name; null if absent. */
    public <T> T getValue(Class<T> valueType) {
        return value == null ? null
                : FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(value), valueType);
    }

    /** The last key of the path; null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** The children in key order; none for a plain value. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(path.isEmpty() ? (String) e.getKey() : path + "/" + e.getKey(), e.getValue()));
            }
        }
        return children;
    }
}
