/*
 * Stand-in for Realm (io.realm), written from the app's callers: the classes of a Realm file.
 * A migration creates classes with create. For a Realm, getColumnInfo gives the generated proxy
 * io.realm.<Class>RealmProxy its column info: its initTable makes the table when the file has
 * none yet, then its validateTable checks the table and resolves the columns.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    private static final String TABLE_PREFIX = "class_";

    private final ImplicitTransaction transaction;
    private final Map<Class<?>, ColumnInfo> columnInfos = new HashMap<Class<?>, ColumnInfo>();

    RealmSchema(ImplicitTransaction transaction) {
        this.transaction = transaction;
    }

    public RealmObjectSchema create(String className) {
        String tableName = TABLE_PREFIX + className;
        if (transaction.hasTable(tableName)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        return new RealmObjectSchema(className, transaction.getTable(tableName));
    }

    static String getTableName(Class<? extends RealmObject> clazz) {
        return TABLE_PREFIX + clazz.getSimpleName();
    }

    static Class<?> getProxyClass(Class<? extends RealmObject> clazz) {
        String proxyName = "io.realm." + clazz.getSimpleName() + "RealmProxy";
        try {
            return Class.forName(proxyName, true, clazz.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(clazz.getName() + " is not part of the schema for this Realm (no " + proxyName + ")", e);
        }
    }

    ColumnInfo getColumnInfo(Class<? extends RealmObject> clazz) {
        ColumnInfo columnInfo = columnInfos.get(clazz);
        if (columnInfo == null) {
            Class<?> proxyClass = getProxyClass(clazz);
            if (!transaction.hasTable(getTableName(clazz))) {
                // A class the file has no table for yet gets it now, in its own write when the
                // caller has none open.
                boolean ownWrite = !transaction.isInTransaction();
                if (ownWrite) {
                    transaction.beginWrite();
                }
                try {
                    invokeStatic(proxyClass, "initTable");
                } catch (RuntimeException e) {
                    if (ownWrite) {
                        transaction.abandonWrite();
                    }
                    throw e;
                }
                if (ownWrite) {
                    transaction.commitWrite();
                }
            }
            columnInfo = (ColumnInfo) invokeStatic(proxyClass, "validateTable");
            columnInfos.put(clazz, columnInfo);
        }
        return columnInfo;
    }

    private Object invokeStatic(Class<?> proxyClass, String methodName) {
        try {
            Method method = proxyClass.getMethod(methodName, ImplicitTransaction.class);
            return method.invoke(null, transaction);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(proxyClass.getName() + "." + methodName, e);
        }
    }
}
