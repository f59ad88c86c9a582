/*
 * Maps SesionDB objects onto rows of a Realm table: each getter and setter reads or writes the
 * bound row through column indexes resolved once by SesionDBColumnInfo. initTable creates the
 * table and its eight columns with id as the indexed primary key. validateTable checks an existing
 * table against that layout and returns the column info the proxies use. The static JSON, copy and
 * update helpers create new rows or reuse the row whose primary key matches. createDetachedCopy
 * builds plain standalone objects, and equality and hashing depend only on realm path, table name
 * and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.rentelin.carnaval.db.sesion.SesionDB;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SesionDBRealmProxy extends SesionDB
    implements RealmObjectProxy {

    /**
     * Holds the column index of every SesionDB field, looked up by name when the holder is built,
     * so accessors can address cells by number instead of searching by name on each call.
     */
    static final class SesionDBColumnInfo extends ColumnInfo
    {
        public final long idIndex;
        public final long idAgrIndex;
        public final long diaIndex;
        public final long horaIndex;
        public final long faseIndex;
        public final long ordenIndex;
        public final long sesionIndex;
        public final long cabezaSerieIndex;

        SesionDBColumnInfo(String path, Table table)
        {
            // The initial capacity of 8 matches the eight fields. Adding a ninth field would only
            // make the map resize.
            final Map<String,Long> indicesMap = new HashMap(8);
            idIndex = getValidColumnIndex(path, table, "SesionDB", "id");
            indicesMap.put("id", idIndex);
            idAgrIndex = getValidColumnIndex(path, table, "SesionDB", "idAgr");
            indicesMap.put("idAgr", idAgrIndex);
            diaIndex = getValidColumnIndex(path, table, "SesionDB", "dia");
            indicesMap.put("dia", diaIndex);
            horaIndex = getValidColumnIndex(path, table, "SesionDB", "hora");
            indicesMap.put("hora", horaIndex);
            faseIndex = getValidColumnIndex(path, table, "SesionDB", "fase");
            indicesMap.put("fase", faseIndex);
            ordenIndex = getValidColumnIndex(path, table, "SesionDB", "orden");
            indicesMap.put("orden", ordenIndex);
            sesionIndex = getValidColumnIndex(path, table, "SesionDB", "sesion");
            indicesMap.put("sesion", sesionIndex);
            cabezaSerieIndex = getValidColumnIndex(path, table, "SesionDB", "cabezaSerie");
            indicesMap.put("cabezaSerie", cabezaSerieIndex);

            // The map is handed to the base class only after all eight entries are in place.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Set once in the constructor and shared by every accessor; the cast there fails with
     * ClassCastException if a different ColumnInfo subtype is passed.
     */
    private final SesionDBColumnInfo columnInfo;

    /**
     * The names are listed in the same order as the columns added in initTable. The list is made
     * unmodifiable, so callers of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("idAgr");
        fieldNames.add("dia");
        fieldNames.add("hora");
        fieldNames.add("fase");
        fieldNames.add("orden");
        fieldNames.add("sesion");
        fieldNames.add("cabezaSerie");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Only the column info is set here; realm and row are left for the caller to assign, as
     * createOrUpdateUsingJsonObject and copyOrUpdate do right after construction, and every
     * accessor needs both.
     */
    SesionDBRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (SesionDBColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public Integer getId() {
        // Each accessor checks the realm before touching the row, so a stale proxy fails at this
        // point instead of reading the row.
        realm.checkIfValid();
        // There is no null check because the id column is created non-nullable. The (int) cast
        // keeps only the low 32 bits of the stored long, so for example 4294967297 comes back as
        // 1.
        return (int) row.getLong(columnInfo.idIndex);
    }

    @Override
    public void setId(Integer value) {
        realm.checkIfValid();
        // Null is rejected rather than stored because initTable creates id with nullable set to
        // false and validateTable requires it to stay that way.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
        }
        row.setLong(columnInfo.idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getIdAgr() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.idAgrIndex);
    }

    @Override
    public void setIdAgr(String value) {
        realm.checkIfValid();
        // idAgr, dia and hora are nullable string columns, so null is written as an explicit null
        // cell instead of an empty string.
        if (value == null) {
            row.setNull(columnInfo.idAgrIndex);
            return;
        }
        row.setString(columnInfo.idAgrIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getDia() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.diaIndex);
    }

    @Override
    public void setDia(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.diaIndex);
            return;
        }
        row.setString(columnInfo.diaIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getHora() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.horaIndex);
    }

    @Override
    public void setHora(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.horaIndex);
            return;
        }
        row.setString(columnInfo.horaIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Integer getFase() {
        realm.checkIfValid();
        // The four nullable integer columns test isNull first, so a null cell comes back as null
        // instead of a number.
        if (row.isNull(columnInfo.faseIndex)) {
            return null;
        }
        return (int) row.getLong(columnInfo.faseIndex);
    }

    @Override
    public void setFase(Integer value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.faseIndex);
            return;
        }
        // The Integer is unboxed and widened to long for storage; getFase narrows it back with an
        // int cast.
        row.setLong(columnInfo.faseIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Integer getOrden() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.ordenIndex)) {
            return null;
        }
        return (int) row.getLong(columnInfo.ordenIndex);
    }

    @Override
    public void setOrden(Integer value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.ordenIndex);
            return;
        }
        row.setLong(columnInfo.ordenIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Integer getSesion() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.sesionIndex)) {
            return null;
        }
        return (int) row.getLong(columnInfo.sesionIndex);
    }

    @Override
    public void setSesion(Integer value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.sesionIndex);
            return;
        }
        row.setLong(columnInfo.sesionIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Integer getCabezaSerie() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.cabezaSerieIndex)) {
            return null;
        }
        return (int) row.getLong(columnInfo.cabezaSerieIndex);
    }

    @Override
    public void setCabezaSerie(Integer value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.cabezaSerieIndex);
            return;
        }
        row.setLong(columnInfo.cabezaSerieIndex, value);
    }

    /**
     * Creates the table only when it is absent and adds the columns in FIELD_NAMES order. If the
     * table already exists it is returned unchanged with no checks, and validateTable is the
     * method that checks its shape.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_SesionDB")) {
            Table table = transaction.getTable("class_SesionDB");
            // The third argument is nullability: false only for id, true for all other seven
            // columns, which matches the null handling in the setters.
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.STRING, "idAgr", true);
            table.addColumn(RealmFieldType.STRING, "dia", true);
            table.addColumn(RealmFieldType.STRING, "hora", true);
            table.addColumn(RealmFieldType.INTEGER, "fase", true);
            table.addColumn(RealmFieldType.INTEGER, "orden", true);
            table.addColumn(RealmFieldType.INTEGER, "sesion", true);
            table.addColumn(RealmFieldType.INTEGER, "cabezaSerie", true);
            // The search index is added before id is made the primary key; validateTable later
            // requires both.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_SesionDB");
    }

    /**
     * Runs its checks in a fixed order and throws RealmMigrationNeededException, carrying the
     * realm path, at the first mismatch. For each field it checks presence, then type, then
     * nullability, and for id also the primary key and the index.
     */
    public static SesionDBColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_SesionDB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The SesionDB class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_SesionDB");
        // The column count must be exactly 8, so an extra column fails just as a missing one does.
        if (table.getColumnCount() != 8) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 8 but was " + table.getColumnCount());
        }
        // Builds a map from column name to type so the field checks below can look each field up
        // by name in any column order.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 8; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The column info is built before the field checks because the nullability checks need the
        // resolved indexes.
        final SesionDBColumnInfo columnInfo = new SesionDBColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'id' in existing Realm file.");
        }
        // id must not be nullable; this is the reverse of the string and integer checks below.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // The table's primary key column index must equal the index of id, not merely exist.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("idAgr")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'idAgr' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("idAgr") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'idAgr' in existing Realm file.");
        }
        // String columns are accepted only if they are nullable, because the setters write null
        // cells into them.
        if (!table.isColumnNullable(columnInfo.idAgrIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'idAgr' is required. Either set @Required to field 'idAgr' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("dia")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dia' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dia") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'dia' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.diaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'dia' is required. Either set @Required to field 'dia' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("hora")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'hora' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hora") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'hora' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.horaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'hora' is required. Either set @Required to field 'hora' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("fase")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fase' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fase") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'fase' in existing Realm file.");
        }
        // The boxed integer columns must also be nullable, since setFase and the three similar
        // setters store null.
        if (!table.isColumnNullable(columnInfo.faseIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fase' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'fase' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("orden")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'orden' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("orden") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'orden' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ordenIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'orden' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'orden' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("sesion")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sesion' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sesion") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'sesion' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.sesionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'sesion' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'sesion' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("cabezaSerie")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cabezaSerie' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cabezaSerie") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'cabezaSerie' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cabezaSerieIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cabezaSerie' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'cabezaSerie' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list directly, so every caller sees the same instance.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * When update is true and the JSON holds a non-null id, the existing row with that primary key
     * is reused; otherwise a new object is created, with the id as key when the id key is present.
     * Only keys present in the JSON are then applied: an absent key leaves the field as it is, and
     * an explicit null clears it. For example, with update true, an existing row with id 5 and
     * {"id":5,"dia":null}, that row is reused and its dia cleared.
     */
    @SuppressWarnings("cast")
    public static SesionDB createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        SesionDB obj = null;
        if (update) {
            Table table = realm.getTable(SesionDB.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("id")) {
                // findFirstLong returns -1 when no row has this key, which leaves obj null so the
                // creation branch below runs.
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1L) {
                    // The proxy is put together by hand: column info comes from the realm schema,
                    // then realm and row are assigned directly.
                    obj = new SesionDBRealmProxy(realm.schema.getColumnInfo(SesionDB.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (SesionDB) realm.createObject(SesionDB.class, null);
                } else {
                    obj = (SesionDB) realm.createObject(SesionDB.class, json.getInt("id"));
                }
            } else {
                obj = (SesionDB) realm.createObject(SesionDB.class);
            }
        }
        // id is written again even when the row was just found or created with that key. A JSON
        // null here reaches setId(null), which throws IllegalArgumentException.
        if (json.has("id")) {
            if (json.isNull("id")) {
                obj.setId(null);
            } else {
                obj.setId((int) json.getInt("id"));
            }
        }
        if (json.has("idAgr")) {
            if (json.isNull("idAgr")) {
                obj.setIdAgr(null);
            } else {
                obj.setIdAgr((String) json.getString("idAgr"));
            }
        }
        if (json.has("dia")) {
            if (json.isNull("dia")) {
                obj.setDia(null);
            } else {
                obj.setDia((String) json.getString("dia"));
            }
        }
        if (json.has("hora")) {
            if (json.isNull("hora")) {
                obj.setHora(null);
            } else {
                obj.setHora((String) json.getString("hora"));
            }
        }
        if (json.has("fase")) {
            if (json.isNull("fase")) {
                obj.setFase(null);
            } else {
                obj.setFase((int) json.getInt("fase"));
            }
        }
        if (json.has("orden")) {
            if (json.isNull("orden")) {
                obj.setOrden(null);
            } else {
                obj.setOrden((int) json.getInt("orden"));
            }
        }
        if (json.has("sesion")) {
            if (json.isNull("sesion")) {
                obj.setSesion(null);
            } else {
                obj.setSesion((int) json.getInt("sesion"));
            }
        }
        if (json.has("cabezaSerie")) {
            if (json.isNull("cabezaSerie")) {
                obj.setCabezaSerie(null);
            } else {
                obj.setCabezaSerie((int) json.getInt("cabezaSerie"));
            }
        }
        return obj;
    }

    /**
     * Always creates a new object first, without a primary key value, and never looks up an
     * existing row. Fields are then applied in the order they appear in the stream.
     */
    public static SesionDB createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        SesionDB obj = realm.createObject(SesionDB.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null token still has to be consumed with skipValue before moving on, or the
                // next nextName would fail. For id, the following setId(null) throws
                // IllegalArgumentException.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setId(null);
                } else {
                    obj.setId((int) reader.nextInt());
                }
            } else if (name.equals("idAgr")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setIdAgr(null);
                } else {
                    obj.setIdAgr((String) reader.nextString());
                }
            } else if (name.equals("dia")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDia(null);
                } else {
                    obj.setDia((String) reader.nextString());
                }
            } else if (name.equals("hora")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setHora(null);
                } else {
                    obj.setHora((String) reader.nextString());
                }
            } else if (name.equals("fase")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFase(null);
                } else {
                    obj.setFase((int) reader.nextInt());
                }
            } else if (name.equals("orden")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setOrden(null);
                } else {
                    obj.setOrden((int) reader.nextInt());
                }
            } else if (name.equals("sesion")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSesion(null);
                } else {
                    obj.setSesion((int) reader.nextInt());
                }
            } else if (name.equals("cabezaSerie")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCabezaSerie(null);
                } else {
                    obj.setCabezaSerie((int) reader.nextInt());
                }
            } else {
                // Unknown names are skipped along with their whole value, including nested objects
                // or arrays.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader just after this object for the caller.
        reader.endObject();
        return obj;
    }

    /**
     * An object that already belongs to a realm with the same path is returned as it is.
     * Otherwise, when update is true, the row whose primary key equals the object's id is updated
     * in place; if no such row exists, or update is false, copy creates a new row.
     */
    public static SesionDB copyOrUpdate(Realm realm, SesionDB object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        SesionDB realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(SesionDB.class);
            long pkColumnIndex = table.getPrimaryKey();
            // object.getId() is unboxed to long here, so a non-null id is required whenever update
            // is true.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new SesionDBRealmProxy(realm.schema.getColumnInfo(SesionDB.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source object is cached against the reused proxy before update runs, so the
                // cache also covers rows that were updated rather than created.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates the row with newObject's id as primary key and caches the mapping right away, then
     * copies all eight fields across. The id written by setId equals the key passed at creation.
     */
    public static SesionDB copy(Realm realm, SesionDB newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        SesionDB realmObject = (SesionDB) realm.createObject(SesionDB.class, newObject.getId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setIdAgr(newObject.getIdAgr());
        realmObject.setDia(newObject.getDia());
        realmObject.setHora(newObject.getHora());
        realmObject.setFase(newObject.getFase());
        realmObject.setOrden(newObject.getOrden());
        realmObject.setSesion(newObject.getSesion());
        realmObject.setCabezaSerie(newObject.getCabezaSerie());
        return realmObject;
    }

    /**
     * Copies a managed object into a plain SesionDB, returning null past maxDepth or for a null
     * input. The cache records the shallowest depth at which each object was copied. For example,
     * an entry with minDepth 1 is returned as it is when met again at depth 2. At depth 0 the same
     * instance is refilled and minDepth drops to 0.
     */
    public static SesionDB createDetachedCopy(SesionDB realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        SesionDB standaloneObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (SesionDB)cachedObject.object;
            } else {
                standaloneObject = (SesionDB)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // A plain SesionDB, not a proxy, so it has no bound row and its setters store values
            // in the object itself.
            standaloneObject = new SesionDB();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        standaloneObject.setId(realmObject.getId());
        standaloneObject.setIdAgr(realmObject.getIdAgr());
        standaloneObject.setDia(realmObject.getDia());
        standaloneObject.setHora(realmObject.getHora());
        standaloneObject.setFase(realmObject.getFase());
        standaloneObject.setOrden(realmObject.getOrden());
        standaloneObject.setSesion(realmObject.getSesion());
        standaloneObject.setCabezaSerie(realmObject.getCabezaSerie());
        return standaloneObject;
    }

    /**
     * Copies every field except id. id is the primary key used to find realmObject in
     * copyOrUpdate, so it already matches.
     */
    static SesionDB update(Realm realm, SesionDB realmObject, SesionDB newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setIdAgr(newObject.getIdAgr());
        realmObject.setDia(newObject.getDia());
        realmObject.setHora(newObject.getHora());
        realmObject.setFase(newObject.getFase());
        realmObject.setOrden(newObject.getOrden());
        realmObject.setSesion(newObject.getSesion());
        realmObject.setCabezaSerie(newObject.getCabezaSerie());
        return realmObject;
    }

    /**
     * An invalid proxy prints "Invalid object" without touching the row. Otherwise the result
     * looks like SesionDB = [{id:3},{idAgr:null},...], with null written out as text for empty
     * nullable fields.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SesionDB = [");
        stringBuilder.append("{id:");
        // id is appended without a null check because its column is non-nullable.
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idAgr:");
        stringBuilder.append(getIdAgr() != null ? getIdAgr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dia:");
        stringBuilder.append(getDia() != null ? getDia() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hora:");
        stringBuilder.append(getHora() != null ? getHora() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fase:");
        stringBuilder.append(getFase() != null ? getFase() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orden:");
        stringBuilder.append(getOrden() != null ? getOrden() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sesion:");
        stringBuilder.append(getSesion() != null ? getSesion() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cabezaSerie:");
        stringBuilder.append(getCabezaSerie() != null ? getCabezaSerie() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the same three values that equals compares, realm path, table name and row index,
     * using the 17 and 31 multipliers, so equal proxies always give equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its high and low halves. An index of 5
        // has a zero high half and so contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SesionDBRealmProxy aSesionDB = (SesionDBRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aSesionDB.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aSesionDB.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aSesionDB.row.getIndex()) return false;

        return true;
    }

    /**
     * Returns the same table name that initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_SesionDB";
    }
}
