// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database): the
// whole "server" is one tree of values kept in this process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The tree holds Long, Double, String, Boolean and TreeMap nodes (keys in Firebase order: whole
 * numbers first by value, then text). It starts from the JSON file named by the system property
 * "firebase.data", read when getInstance() first makes the database, or empty. Every listener call
 * is posted to the main looper, never made inside the call that caused it.
 */
public class FirebaseDatabase {

    static final Gson GSON = new Gson();
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            boolean na = a.matches("-?\\d{1,18}"), nb = b.matches("-?\\d{1,18}");
            if (na && nb) return Long.compare(Long.parseLong(a), Long.parseLong(b));
            if (na != nb) return na ? -1 : 1;
            return a.compareTo(b);
        }
    };

    private static FirebaseDatabase instance;

    private Object root;
    private final List<Object[]> listeners = new ArrayList<>(); // {path, ValueEventListener}
    private final Set<String> denied = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseDatabase(Object root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(readSeed(System.getProperty("firebase.data")));
        }
        return instance;
    }

    /**
     * Not in the real API: for tests only. Drops the tree, its listeners and the calls not yet
     * made, so the next getInstance() starts again from the "firebase.data" file.
     */
    public static synchronized void reset() {
        if (instance != null) {
            instance.listeners.clear();
            instance.mainHandler.removeCallbacksAndMessages(null);
        }
        instance = null;
    }

    /**
     * Not in the real API: for tests only. From now on reads at path are refused, as the server's
     * rules would: each listener there gets onCancelled instead of a value and is detached.
     */
    public synchronized void deny(String path) {
        denied.add(clean(path));
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, clean(path));
    }

    private static Object readSeed(String file) {
        if (file == null || file.isEmpty()) return null;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return fromJson(new JsonParser().parse(reader));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read firebase.data file " + file, e);
        }
    }

    /** A model object or plain value as a tree value, the way the server would store it. */
    static Object toTree(Object value) {
        return value == null ? null : fromJson(GSON.toJsonTree(value));
    }

    private static Object fromJson(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> node = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                Object child = fromJson(entry.getValue());
                if (child != null) node.put(entry.getKey(), child);
            }
            return node.isEmpty() ? null : node;
        }
        if (e.isJsonArray()) {
            Map<String, Object> node = new TreeMap<>(KEY_ORDER);
            for (int i = 0; i < e.getAsJsonArray().size(); i++) {
                Object child = fromJson(e.getAsJsonArray().get(i));
                if (child != null) node.put(String.valueOf(i), child);
            }
            return node.isEmpty() ? null : node;
        }
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        if (e.getAsJsonPrimitive().isString()) return e.getAsString();
        double d = e.getAsDouble();
        if (d == Math.rint(d) && Math.abs(d) < 9.0e15) return e.getAsBigDecimal().longValue();
        return d;
    }

    /** A copy of the value at path, so snapshots don't change with the tree. */
    synchronized Object read(String path) {
        Object node = root;
        for (String key : segments(path)) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return fromJson(GSON.toJsonTree(node));
    }

    @SuppressWarnings("unchecked")
    synchronized void write(String path, Object value) {
        String[] keys = segments(path);
        if (keys.length == 0) {
            root = value;
        } else {
            if (!(root instanceof Map)) root = new TreeMap<String, Object>(KEY_ORDER);
            Map<String, Object> node = (Map<String, Object>) root;
            for (int i = 0; i < keys.length - 1; i++) {
                Object child = node.get(keys[i]);
                if (!(child instanceof Map)) {
                    child = new TreeMap<String, Object>(KEY_ORDER);
                    node.put(keys[i], child);
                }
                node = (Map<String, Object>) child;
            }
            if (value == null) node.remove(keys[keys.length - 1]);
            else node.put(keys[keys.length - 1], value);
        }
        // Value listeners at, above or below the changed path see the change.
        for (Object[] l : new ArrayList<>(listeners)) {
            String at = (String) l[0];
            if (at.equals(path) || at.isEmpty() || path.isEmpty()
                    || path.startsWith(at + "/") || at.startsWith(path + "/")) {
                deliver(at, (ValueEventListener) l[1], false);
            }
        }
    }

    synchronized void listen(String path, ValueEventListener listener) {
        listeners.add(new Object[]{path, listener});
        deliver(path, listener, false);
    }

    synchronized void unlisten(final String path, final ValueEventListener listener) {
        listeners.removeIf(l -> l[0].equals(path) && l[1] == listener);
    }

    /** Posts the value at path to the listener; unless once, only while it is still attached. */
    void deliver(final String path, final ValueEventListener listener, final boolean once) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (once || isAttached(path, listener)) {
                    if (isDenied(path)) {
                        unlisten(path, listener);
                        listener.onCancelled(new DatabaseError("Permission denied"));
                    } else {
                        listener.onDataChange(new DataSnapshot(path, read(path)));
                    }
                }
            }
        });
    }

    private synchronized boolean isDenied(String path) {
        return denied.contains(path);
    }

    private synchronized boolean isAttached(String path, ValueEventListener listener) {
        for (Object[] l : listeners) {
            if (l[0].equals(path) && l[1] == listener) return true;
        }
        return false;
    }

    static String clean(String path) {
        return path == null ? "" : path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    private static String[] segments(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }
}
