/*
 * Stand-in for Realm (io.realm), written from the app's callers (db/band/BandDBHelper,
 * db/sesion/SesionDBHelper, CarnavalApplication and the generated io.realm.*RealmProxy classes).
 *
 * The data of a Realm file is held in memory (an ImplicitTransaction of Tables) while any Realm on
 * that file is open, and is shared by all of them. It is read from the file when the first one
 * opens and written to the file on every commit that changed it, so a later run reads it back.
 * Opening a file whose schema version is older than the configuration's runs the configured
 * RealmMigration through a DynamicRealm first. Objects and results can be read while any Realm on
 * their file is open, as one Realm is shared by all getDefaultInstance() calls until each is closed;
 * copyFromRealm gives standalone copies that stay readable after that.
 */
package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static RealmConfiguration defaultConfiguration;
    /** The data of each open file, by path. */
    private static final Map<String, ImplicitTransaction> openFiles = new HashMap<String, ImplicitTransaction>();
    /** How many Realms are open on each file's data. */
    private static final Map<ImplicitTransaction, Integer> openCounts = new IdentityHashMap<ImplicitTransaction, Integer>();

    final RealmSchema schema;
    private final RealmConfiguration configuration;
    private final ImplicitTransaction transaction;
    private boolean closed;

    private Realm(RealmConfiguration configuration, ImplicitTransaction transaction) {
        this.configuration = configuration;
        this.transaction = transaction;
        this.schema = new RealmSchema(transaction);
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new NullPointerException("No default RealmConfiguration was found. Call setDefaultConfiguration() first");
        }
        return getInstance(configuration);
    }

    private static synchronized Realm getInstance(RealmConfiguration configuration) {
        String path = configuration.getPath();
        ImplicitTransaction transaction = openFiles.get(path);
        if (transaction == null) {
            transaction = ImplicitTransaction.open(path, configuration.getSchemaVersion());
        }
        long fileVersion = transaction.getVersion();
        long newVersion = configuration.getSchemaVersion();
        if (fileVersion > newVersion) {
            throw new IllegalArgumentException("Realm on disk is newer than the one specified: v" + fileVersion + " vs. v" + newVersion);
        }
        if (fileVersion < newVersion) {
            RealmMigration migration = configuration.getMigration();
            if (migration == null) {
                throw new RealmMigrationNeededException(path, "Realm on disk need to migrate from v" + fileVersion + " to v" + newVersion);
            }
            transaction.beginWrite();
            try {
                migration.migrate(new DynamicRealm(transaction), fileVersion, newVersion);
                transaction.setVersion(newVersion);
            } catch (RuntimeException e) {
                transaction.abandonWrite();
                // The half-migrated data is dropped; the next open reads the file again.
                forget(transaction);
                throw e;
            }
            transaction.commitWrite();
        }
        openFiles.put(path, transaction);
        Integer count = openCounts.get(transaction);
        openCounts.put(transaction, count == null ? 1 : count + 1);
        return new Realm(configuration, transaction);
    }

    private static void forget(ImplicitTransaction transaction) {
        if (openFiles.get(transaction.getPath()) == transaction) {
            openFiles.remove(transaction.getPath());
        }
    }

    /**
     * Closing the last Realm on a file drops its data from memory; the next open reads the file.
     * Closing in the middle of a write transaction throws its changes away the same way.
     */
    public void close() {
        synchronized (Realm.class) {
            if (closed) {
                return;
            }
            closed = true;
            if (transaction.isInTransaction()) {
                transaction.abandonWrite();
                forget(transaction);
            }
            Integer count = openCounts.get(transaction);
            if (count == null || count <= 1) {
                openCounts.remove(transaction);
                forget(transaction);
            } else {
                openCounts.put(transaction, count - 1);
            }
        }
    }

    public void beginTransaction() {
        checkNotClosed();
        transaction.beginWrite();
    }

    public void commitTransaction() {
        checkNotClosed();
        transaction.commitWrite();
    }

    public String getPath() {
        return configuration.getPath();
    }

    /**
     * Called by every accessor of the proxies. Refuses once every Realm on the file is closed; any
     * thread may read, as the app relies on that.
     */
    public void checkIfValid() {
        synchronized (Realm.class) {
            if (!openCounts.containsKey(transaction)) {
                throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
            }
        }
    }

    /**
     * Standalone objects of the models' own class, with every value that their getters read from
     * the given objects set through their setters.
     */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkNotClosed();
        List<E> copies = new ArrayList<E>();
        for (E object : realmObjects) {
            Class<?> clazz = object.getClass().getSuperclass();
            try {
                @SuppressWarnings("unchecked")
                E copy = (E) clazz.getDeclaredConstructor().newInstance();
                for (Method getter : clazz.getDeclaredMethods()) {
                    String name = getter.getName().replaceFirst("^(get|is)", "");
                    if (getter.getParameterTypes().length == 0 && !name.equals(getter.getName())) {
                        clazz.getMethod("set" + name, getter.getReturnType()).invoke(copy, getter.invoke(object));
                    }
                }
                copies.add(copy);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot copy " + clazz.getName(), e);
            }
        }
        return copies;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkNotClosed();
        return new RealmQuery<E>(this, clazz);
    }

    /**
     * Adds a row of default values; with a primary key, its default ("" or 0) must be free.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkNotClosed();
        Table table = getTable(clazz);
        return get(clazz, table.getUncheckedRow(table.addEmptyRow()));
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkNotClosed();
        Table table = getTable(clazz);
        return get(clazz, table.getUncheckedRow(table.addEmptyRowWithPrimaryKey(primaryKeyValue)));
    }

    /**
     * Deletes every object of the class.
     */
    public void clear(Class<? extends RealmObject> clazz) {
        checkNotClosed();
        getTable(clazz).clear();
    }

    public Table getTable(Class<? extends RealmObject> clazz) {
        schema.getColumnInfo(clazz);
        return transaction.getTable(RealmSchema.getTableName(clazz));
    }

    /**
     * The class's generated proxy on the given row.
     */
    <E extends RealmObject> E get(Class<E> clazz, UncheckedRow row) {
        ColumnInfo columnInfo = schema.getColumnInfo(clazz);
        E object;
        try {
            Constructor<?> constructor = RealmSchema.getProxyClass(clazz).getDeclaredConstructor(ColumnInfo.class);
            constructor.setAccessible(true);
            object = clazz.cast(constructor.newInstance(columnInfo));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the proxy of " + clazz.getName(), e);
        }
        object.realm = this;
        object.row = row;
        return object;
    }

    private void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
