/*
 * Stand-in for Realm (io.realm), written from the app's callers: one class of a Realm file as a
 * migration changes it. addField adds the column the generated proxy's validateTable expects for a
 * field of that Java type: boxed types and String are nullable, primitives are required, and a
 * PRIMARY_KEY field is required, indexed and the table's primary key.
 */
package io.realm;

import io.realm.internal.Table;

import java.util.Arrays;

public class RealmObjectSchema {

    private final String className;
    private final Table table;

    RealmObjectSchema(String className, Table table) {
        this.className = className;
        this.table = table;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        RealmFieldType type;
        boolean nullable = !fieldType.isPrimitive();
        if (fieldType == String.class) {
            type = RealmFieldType.STRING;
        } else if (fieldType == Integer.class || fieldType == int.class
                || fieldType == Long.class || fieldType == long.class
                || fieldType == Short.class || fieldType == short.class
                || fieldType == Byte.class || fieldType == byte.class) {
            type = RealmFieldType.INTEGER;
        } else if (fieldType == Boolean.class || fieldType == boolean.class) {
            type = RealmFieldType.BOOLEAN;
        } else {
            throw new IllegalArgumentException("Realm doesn't support this field type: " + fieldName + "(" + fieldType + ")");
        }
        boolean primaryKey = Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY);
        if (primaryKey) {
            nullable = false;
        }
        if (table.getColumnIndex(fieldName) != Table.NO_MATCH) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        long columnIndex = table.addColumn(type, fieldName, nullable);
        if (primaryKey) {
            table.addSearchIndex(columnIndex);
            table.setPrimaryKey(fieldName);
        }
        return this;
    }
}
