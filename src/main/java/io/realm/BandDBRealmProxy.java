/*
 * Maps a BandDB model onto one row of the "class_BandDB" table, so each getter and setter first
 * checks the owning realm and then reads or writes a single column of the bound row, using column
 * indices held in a BandDBColumnInfo. Static helpers handle the table itself: initTable creates
 * the 18 columns with id as the indexed primary key, and validateTable checks an existing file
 * against that layout and returns the column info that the proxy constructor needs. The JSON,
 * copy, update and detached-copy helpers move field values between plain BandDB instances, JSON
 * input and managed rows. The realm and row fields reached through BandDB must be set before any
 * accessor runs, as the lookup paths below do right after construction.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.rentelin.carnaval.db.band.BandDB;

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

/**
 * Proxy subclass whose overrides store every field in a table row instead of in BandDB's own
 * fields. Equality and hashing follow the row's location (realm path, table name, row index), not
 * the field values.
 */
public class BandDBRealmProxy extends BandDB
        implements RealmObjectProxy {

    /**
     * Resolves the column index of each of the 18 BandDB fields once per table, so the accessors
     * can address columns by a stored long instead of by name on every access.
     */
    static final class BandDBColumnInfo extends ColumnInfo {

        /**
         * One index per persisted field, each assigned exactly once in the constructor below and
         * read by the matching getter and setter of the proxy.
         */
        public final long idIndex;
        public final long autorIndex;
        public final long curiosidadIndex;
        public final long directorIndex;
        public final long faseIndex;
        public final long localidadIndex;
        public final long modalidadIndex;
        public final long musicaIndex;
        public final long nombreIndex;
        public final long pasadoIndex;
        public final long sesionIndex;
        public final long timeMillisProxSesionIndex;
        public final long videoPreliminarIndex;
        public final long videoCuartosIndex;
        public final long videoSemifinalIndex;
        public final long videoFinalIndex;
        public final long yearIndex;
        public final long favIndex;

        /**
         * Each field is resolved by name through getValidColumnIndex, with the path and class name
         * passed along. The same name-to-index pair also goes into a map, which is handed to the
         * ColumnInfo base at the end.
         */
        BandDBColumnInfo(String path, Table table) {
            // Sized for the 18 names put into it below, one for each index field.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(18);

            this.idIndex = getValidColumnIndex(path, table, "BandDB", "id");
            indicesMap.put("id", this.idIndex);

            this.autorIndex = getValidColumnIndex(path, table, "BandDB", "autor");
            indicesMap.put("autor", this.autorIndex);

            this.curiosidadIndex = getValidColumnIndex(path, table, "BandDB", "curiosidad");
            indicesMap.put("curiosidad", this.curiosidadIndex);

            this.directorIndex = getValidColumnIndex(path, table, "BandDB", "director");
            indicesMap.put("director", this.directorIndex);

            this.faseIndex = getValidColumnIndex(path, table, "BandDB", "fase");
            indicesMap.put("fase", this.faseIndex);

            this.localidadIndex = getValidColumnIndex(path, table, "BandDB", "localidad");
            indicesMap.put("localidad", this.localidadIndex);

            this.modalidadIndex = getValidColumnIndex(path, table, "BandDB", "modalidad");
            indicesMap.put("modalidad", this.modalidadIndex);

            this.musicaIndex = getValidColumnIndex(path, table, "BandDB", "musica");
            indicesMap.put("musica", this.musicaIndex);

            this.nombreIndex = getValidColumnIndex(path, table, "BandDB", "nombre");
            indicesMap.put("nombre", this.nombreIndex);

            this.pasadoIndex = getValidColumnIndex(path, table, "BandDB", "pasado");
            indicesMap.put("pasado", this.pasadoIndex);

            this.sesionIndex = getValidColumnIndex(path, table, "BandDB", "sesion");
            indicesMap.put("sesion", this.sesionIndex);

            this.timeMillisProxSesionIndex = getValidColumnIndex(path, table, "BandDB", "timeMillisProxSesion");
            indicesMap.put("timeMillisProxSesion", this.timeMillisProxSesionIndex);

            this.videoPreliminarIndex = getValidColumnIndex(path, table, "BandDB", "videoPreliminar");
            indicesMap.put("videoPreliminar", this.videoPreliminarIndex);

            this.videoCuartosIndex = getValidColumnIndex(path, table, "BandDB", "videoCuartos");
            indicesMap.put("videoCuartos", this.videoCuartosIndex);

            this.videoSemifinalIndex = getValidColumnIndex(path, table, "BandDB", "videoSemifinal");
            indicesMap.put("videoSemifinal", this.videoSemifinalIndex);

            this.videoFinalIndex = getValidColumnIndex(path, table, "BandDB", "videoFinal");
            indicesMap.put("videoFinal", this.videoFinalIndex);

            this.yearIndex = getValidColumnIndex(path, table, "BandDB", "year");
            indicesMap.put("year", this.yearIndex);

            this.favIndex = getValidColumnIndex(path, table, "BandDB", "fav");
            indicesMap.put("fav", this.favIndex);

            // Called last, once every field name is in the map, so the base class receives the
            // complete set.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column layout shared with other proxies of the same table; it comes from the constructor and
     * is only read afterwards.
     */
    private final BandDBColumnInfo columnInfo;

    /**
     * Persisted field names, in the same order as the columns that initTable adds.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("autor");
        fieldNames.add("curiosidad");
        fieldNames.add("director");
        fieldNames.add("fase");
        fieldNames.add("localidad");
        fieldNames.add("modalidad");
        fieldNames.add("musica");
        fieldNames.add("nombre");
        fieldNames.add("pasado");
        fieldNames.add("sesion");
        fieldNames.add("timeMillisProxSesion");
        fieldNames.add("videoPreliminar");
        fieldNames.add("videoCuartos");
        fieldNames.add("videoSemifinal");
        fieldNames.add("videoFinal");
        fieldNames.add("year");
        fieldNames.add("fav");
        // Wrapped unmodifiable because getFieldNames hands out this one shared instance to every
        // caller.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast means that any ColumnInfo other than BandDBColumnInfo fails here with
     * ClassCastException rather than on the first field access. The callers in this file pass
     * realm.schema.getColumnInfo(BandDB.class).
     */
    BandDBRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (BandDBColumnInfo) columnInfo;
    }

    @Override
    public String getId() {
        // Every accessor calls realm.checkIfValid before touching the row, so the realm state is
        // checked on each individual field read or write, not once per object.
        this.realm.checkIfValid();
        return this.row.getString(this.columnInfo.idIndex);
    }

    /**
     * id is the primary key and initTable creates it non-nullable, so null is refused with
     * IllegalArgumentException before anything is written. The nullable String setters write a
     * null marker instead.
     */
    @Override
    public void setId(String value) {
        this.realm.checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
        }
        this.row.setString(this.columnInfo.idIndex, value);
    }

    @Override
    public String getAutor() {
        this.realm.checkIfValid();
        return this.row.getString(this.columnInfo.autorIndex);
    }

    /**
     * Nullable String column: null goes through setNull and returns early, so setString is only
     * ever reached with a non-null value. Every optional String setter below follows this same
     * two-branch pattern.
     */
    @Override
    public void setAutor(String value) {
        this.realm.checkIfValid();
        if (value == null) {
            this.row.setNull(this.columnInfo.autorIndex);
            return;
        }
        this.row.setString(this.columnInfo.autorIndex, value);
    }

    @Override
    public String getCuriosidad() {
        this.realm.checkIfValid();
        return this.row.getString(this.columnInfo.curiosidadIndex);
    }

    @Override
    public void setCuriosidad(String value) {
        this.realm.checkIfValid();
        if (value == null) {
            this.row.setNull(this.columnInfo.curiosidadIndex);
            return;
        }
        this.row.setString(this.columnInfo.curiosidadIndex, value);
    }

    @Override
    public String getDirector() {
        this.realm.checkIfValid();
        return this.row.getString(this.columnInfo.directorIndex);
    }

    @Override
    public void setDirector(String value) {
        this.realm.checkIfValid();
        if (value == null) {
            this.row.setNull(this.columnInfo.directorIndex);
            return;
        }
        this.row.setString(this.columnInfo.directorIndex, value);
    }

    @Override
    public String getFase() {
        this.realm.checkIfValid();
        return this.row.getString(this.columnInfo.faseIndex);
    }

    /**
     * fase follows the nullable pattern, so passing null clears the column rather than throwing.
     */
    @Override
    public void setFase(String value) {
        this.realm.checkIfValid();
        if (value == null) {
            this.row.setNull(this.columnInfo.faseIndex);
            return;
        }
        this.row.setString(this.columnInfo.faseIndex, value);
    }

    @Override
    public String getLocalidad() {
        this.realm.checkIfValid();
        return this.row.getString(this.columnInfo.localidadIndex);
    }

    @Override
    public void setLocalidad(String value) {
        this.realm.checkIfValid();
        if (value == null) {
            this.row.setNull(this.columnInfo.localidadIndex);
            return;
        }
        this.row.setString(this.columnInfo.localidadIndex, value);
    }

    @Override
    public String getModalidad() {
        this.realm.checkIfValid();
        return this.row.getString(this.columnInfo.modalidadIndex);
    }

    @Override
    public void setModalidad(String value) {
        this.realm.checkIfValid();
        if (value == null) {
            this.row.setNull(this.columnInfo.modalidadIndex);
            return;
        }
        this.row.setString(this.columnInfo.modalidadIndex, value);
    }

    @Override
    public String getMusica() {
        this.realm.checkIfValid();
        return this.row.getString(this.columnInfo.musicaIndex);
    }

    @Override
    public void setMusica(String value) {
        this.realm.checkIfValid();
        if (value == null) {
            this.row.setNull(this.columnInfo.musicaIndex);
            return;
        }
        this.row.setString(this.columnInfo.musicaIndex, value);
    }

    @Override
    public String getNombre() {
        this.realm.checkIfValid();
        return this.row.getString(this.columnInfo.nombreIndex);
    }

    @Override
    public void setNombre(String value) {
        this.realm.checkIfValid();
        if (value == null) {
            this.row.setNull(this.columnInfo.nombreIndex);
            return;
        }
        this.row.setString(this.columnInfo.nombreIndex, value);
    }

    @Override
    public String getPasado() {
        this.realm.checkIfValid();
        return this.row.getString(this.columnInfo.pasadoIndex);
    }

    @Override
    public void setPasado(String value) {
        this.realm.checkIfValid();
        if (value == null) {
            this.row.setNull(this.columnInfo.pasadoIndex);
            return;
        }
        this.row.setString(this.columnInfo.pasadoIndex, value);
    }

    /**
     * The INTEGER column is read as a long and narrowed to int. A stored value outside the int
     * range would wrap, for example 2147483648 reads back as -2147483648. Values written through
     * setSesion always fit because they start as an int.
     */
    @Override
    public int getSesion() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(this.columnInfo.sesionIndex);
    }

    /**
     * The int widens to long for the INTEGER column. The column is non-nullable, so there is no
     * null branch.
     */
    @Override
    public void setSesion(int value) {
        this.realm.checkIfValid();
        this.row.setLong(this.columnInfo.sesionIndex, value);
    }

    /**
     * Returned as the full 64-bit value, with no narrowing, unlike sesion and year, which share
     * the same column type.
     */
    @Override
    public long getTimeMillisProxSesion() {
        this.realm.checkIfValid();
        return this.row.getLong(this.columnInfo.timeMillisProxSesionIndex);
    }

    /**
     * Non-nullable INTEGER column, written as is; any long value is accepted.
     */
    @Override
    public void setTimeMillisProxSesion(long value) {
        this.realm.checkIfValid();
        this.row.setLong(this.columnInfo.timeMillisProxSesionIndex, value);
    }

    @Override
    public String getVideoPreliminar() {
        this.realm.checkIfValid();
        return this.row.getString(this.columnInfo.videoPreliminarIndex);
    }

    @Override
    public void setVideoPreliminar(String value) {
        this.realm.checkIfValid();
        if (value == null) {
            this.row.setNull(this.columnInfo.videoPreliminarIndex);
            return;
        }
        this.row.setString(this.columnInfo.videoPreliminarIndex, value);
    }

    @Override
    public String getVideoCuartos() {
        this.realm.checkIfValid();
        return this.row.getString(this.columnInfo.videoCuartosIndex);
    }

    @Override
    public void setVideoCuartos(String value) {
        this.realm.checkIfValid();
        if (value == null) {
            this.row.setNull(this.columnInfo.videoCuartosIndex);
            return;
        }
        this.row.setString(this.columnInfo.videoCuartosIndex, value);
    }

    @Override
    public String getVideoSemifinal() {
        this.realm.checkIfValid();
        return this.row.getString(this.columnInfo.videoSemifinalIndex);
    }

    @Override
    public void setVideoSemifinal(String value) {
        this.realm.checkIfValid();
        if (value == null) {
            this.row.setNull(this.columnInfo.videoSemifinalIndex);
            return;
        }
        this.row.setString(this.columnInfo.videoSemifinalIndex, value);
    }

    @Override
    public String getVideoFinal() {
        this.realm.checkIfValid();
        return this.row.getString(this.columnInfo.videoFinalIndex);
    }

    @Override
    public void setVideoFinal(String value) {
        this.realm.checkIfValid();
        if (value == null) {
            this.row.setNull(this.columnInfo.videoFinalIndex);
            return;
        }
        this.row.setString(this.columnInfo.videoFinalIndex, value);
    }

    /**
     * Same long-to-int narrowing as getSesion.
     */
    @Override
    public int getYear() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(this.columnInfo.yearIndex);
    }

    /**
     * Widened to long for storage, so it always reads back unchanged through getYear.
     */
    @Override
    public void setYear(int value) {
        this.realm.checkIfValid();
        this.row.setLong(this.columnInfo.yearIndex, value);
    }

    /**
     * BOOLEAN column created non-nullable, so the getter returns a primitive and never has a null
     * case.
     */
    @Override
    public boolean isFav() {
        this.realm.checkIfValid();
        return this.row.getBoolean(this.columnInfo.favIndex);
    }

    @Override
    public void setFav(boolean value) {
        this.realm.checkIfValid();
        this.row.setBoolean(this.columnInfo.favIndex, value);
    }

    /**
     * Adds columns only when the table does not exist yet. An existing table is returned
     * untouched, and its columns are not checked here, because checking is validateTable's job.
     * The third argument of addColumn marks nullability: id, sesion, timeMillisProxSesion, year
     * and fav are required, and every other String column is nullable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_BandDB")) {
            Table table = transaction.getTable("class_BandDB");
            table.addColumn(RealmFieldType.STRING, "id", false);
            table.addColumn(RealmFieldType.STRING, "autor", true);
            table.addColumn(RealmFieldType.STRING, "curiosidad", true);
            table.addColumn(RealmFieldType.STRING, "director", true);
            table.addColumn(RealmFieldType.STRING, "fase", true);
            table.addColumn(RealmFieldType.STRING, "localidad", true);
            table.addColumn(RealmFieldType.STRING, "modalidad", true);
            table.addColumn(RealmFieldType.STRING, "musica", true);
            table.addColumn(RealmFieldType.STRING, "nombre", true);
            table.addColumn(RealmFieldType.STRING, "pasado", true);
            table.addColumn(RealmFieldType.INTEGER, "sesion", false);
            table.addColumn(RealmFieldType.INTEGER, "timeMillisProxSesion", false);
            table.addColumn(RealmFieldType.STRING, "videoPreliminar", true);
            table.addColumn(RealmFieldType.STRING, "videoCuartos", true);
            table.addColumn(RealmFieldType.STRING, "videoSemifinal", true);
            table.addColumn(RealmFieldType.STRING, "videoFinal", true);
            table.addColumn(RealmFieldType.INTEGER, "year", false);
            table.addColumn(RealmFieldType.BOOLEAN, "fav", false);
            // The search index on id is added before setPrimaryKey names id as the key.
            // validateTable later checks for both the index and the primary key on this same
            // column.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_BandDB");
    }

    /**
     * Compares an existing table with the expected schema and throws RealmMigrationNeededException
     * at the first mismatch. The checks run in this order: the table exists, there are exactly 18
     * columns, and then for each field its presence, type and nullability. For id it also checks
     * the primary key and the search index. On success it returns the column info that proxies for
     * this realm are built with.
     */
    public static BandDBColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_BandDB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The BandDB class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_BandDB");
        // Exact match: a table with one extra column fails here even if all 18 expected fields are
        // present.
        if (table.getColumnCount() != 18) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 18 but was " + table.getColumnCount());
        }
        // Maps column name to type for the 18 columns, so the per-field checks below look fields
        // up by name and do not depend on the column order.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 18; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because their nullability tests take column indices
        // from it. Its constructor resolves every field by name on its own.
        final BandDBColumnInfo columnInfo = new BandDBColumnInfo(transaction.getPath(), table);

        // id must exist, be STRING, be non-nullable, be the primary key and carry a search index.
        // These five checks run in this order.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Compares the table's primary key column with the index of the id column. A table with no
        // key, or with a key on another column, fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // Each optional String field must exist, be STRING and be nullable. A non-nullable column
        // fails even though its type matches, because the nullable setters would then write null
        // into a required column.
        if (!columnTypes.containsKey("autor")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'autor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("autor") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'autor' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.autorIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'autor' is required. Either set @Required to field 'autor' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("curiosidad")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'curiosidad' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("curiosidad") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'curiosidad' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.curiosidadIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'curiosidad' is required. Either set @Required to field 'curiosidad' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("director")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'director' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("director") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'director' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.directorIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'director' is required. Either set @Required to field 'director' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("fase")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fase' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fase") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fase' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.faseIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fase' is required. Either set @Required to field 'fase' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("localidad")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'localidad' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("localidad") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'localidad' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.localidadIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'localidad' is required. Either set @Required to field 'localidad' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("modalidad")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'modalidad' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("modalidad") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'modalidad' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.modalidadIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'modalidad' is required. Either set @Required to field 'modalidad' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("musica")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'musica' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("musica") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'musica' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.musicaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'musica' is required. Either set @Required to field 'musica' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("nombre")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'nombre' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nombre") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'nombre' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.nombreIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'nombre' is required. Either set @Required to field 'nombre' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("pasado")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pasado' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pasado") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'pasado' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.pasadoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'pasado' is required. Either set @Required to field 'pasado' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // The primitive fields sesion, timeMillisProxSesion, year and fav must be INTEGER or
        // BOOLEAN and not nullable, matching the false flag they get in initTable.
        if (!columnTypes.containsKey("sesion")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sesion' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sesion") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'sesion' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.sesionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'sesion' does support null values in the existing Realm file. Use corresponding boxed type for field 'sesion' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("timeMillisProxSesion")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'timeMillisProxSesion' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("timeMillisProxSesion") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'timeMillisProxSesion' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.timeMillisProxSesionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'timeMillisProxSesion' does support null values in the existing Realm file. Use corresponding boxed type for field 'timeMillisProxSesion' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("videoPreliminar")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'videoPreliminar' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("videoPreliminar") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'videoPreliminar' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.videoPreliminarIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'videoPreliminar' is required. Either set @Required to field 'videoPreliminar' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("videoCuartos")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'videoCuartos' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("videoCuartos") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'videoCuartos' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.videoCuartosIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'videoCuartos' is required. Either set @Required to field 'videoCuartos' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("videoSemifinal")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'videoSemifinal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("videoSemifinal") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'videoSemifinal' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.videoSemifinalIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'videoSemifinal' is required. Either set @Required to field 'videoSemifinal' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("videoFinal")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'videoFinal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("videoFinal") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'videoFinal' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.videoFinalIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'videoFinal' is required. Either set @Required to field 'videoFinal' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("year")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'year' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("year") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'year' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.yearIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'year' does support null values in the existing Realm file. Use corresponding boxed type for field 'year' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("fav")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fav' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fav") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'fav' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.favIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fav' does support null values in the existing Realm file. Use corresponding boxed type for field 'fav' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Reached only when every check passed, so the returned indices are known to match the
        // expected layout.
        return columnInfo;
    }

    /**
     * Returns the same unmodifiable list on every call; its order matches the column order created
     * by initTable.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true and a non-null id in the JSON, looks up an existing row by primary key and
     * binds a fresh proxy to it. If that does not happen, or no row matches, it creates a new
     * object, passing the id when the key is present. Then each key found in the JSON is applied
     * through its setter, and absent keys leave that field untouched. For example, with update
     * true, {"id":"a","fav":true} on an existing row "a" changes only fav.
     */
    public static BandDB createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        BandDB obj = null;
        if (update) {
            Table table = realm.getTable(BandDB.class);
            long pkColumnIndex = table.getPrimaryKey();
            // JSONObject.isNull is also true when the key is absent, so a missing id and a JSON
            // null id both skip the lookup and go straight to creation.
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
                // findFirstString returns -1 when no row has this id. obj then stays null and the
                // creation branch below runs instead.
                if (rowIndex != -1L) {
                    obj = new BandDBRealmProxy(realm.schema.getColumnInfo(BandDB.class));
                    obj.realm = realm;
                    // The row index comes straight from the primary key lookup above, so the proxy
                    // points at the matching row.
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Reached when update is false, when the id is missing or null, or when the lookup found
        // nothing.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (BandDB) realm.createObject(BandDB.class, null);
                } else {
                    obj = (BandDB) realm.createObject(BandDB.class, json.getString("id"));
                }
            } else {
                // No id key at all: the object is created without a primary key value.
                obj = (BandDB) realm.createObject(BandDB.class);
            }
        }
        if (json.has("id")) {
            if (json.isNull("id")) {
                // setId rejects null, so a JSON null id ends in IllegalArgumentException at this
                // point.
                obj.setId(null);
            } else {
                // Writes the id even on a located row, where it is the same value the row was
                // found by.
                obj.setId((String) json.getString("id"));
            }
        }
        if (json.has("autor")) {
            if (json.isNull("autor")) {
                obj.setAutor(null);
            } else {
                obj.setAutor((String) json.getString("autor"));
            }
        }
        if (json.has("curiosidad")) {
            if (json.isNull("curiosidad")) {
                obj.setCuriosidad(null);
            } else {
                obj.setCuriosidad((String) json.getString("curiosidad"));
            }
        }
        if (json.has("director")) {
            if (json.isNull("director")) {
                obj.setDirector(null);
            } else {
                obj.setDirector((String) json.getString("director"));
            }
        }
        if (json.has("fase")) {
            if (json.isNull("fase")) {
                obj.setFase(null);
            } else {
                obj.setFase((String) json.getString("fase"));
            }
        }
        if (json.has("localidad")) {
            if (json.isNull("localidad")) {
                obj.setLocalidad(null);
            } else {
                obj.setLocalidad((String) json.getString("localidad"));
            }
        }
        if (json.has("modalidad")) {
            if (json.isNull("modalidad")) {
                obj.setModalidad(null);
            } else {
                obj.setModalidad((String) json.getString("modalidad"));
            }
        }
        if (json.has("musica")) {
            if (json.isNull("musica")) {
                obj.setMusica(null);
            } else {
                obj.setMusica((String) json.getString("musica"));
            }
        }
        if (json.has("nombre")) {
            if (json.isNull("nombre")) {
                obj.setNombre(null);
            } else {
                obj.setNombre((String) json.getString("nombre"));
            }
        }
        if (json.has("pasado")) {
            if (json.isNull("pasado")) {
                obj.setPasado(null);
            } else {
                obj.setPasado((String) json.getString("pasado"));
            }
        }
        // A JSON null for a non-nullable primitive throws IllegalArgumentException. Any fields
        // already set above stay written on obj.
        if (json.has("sesion")) {
            if (json.isNull("sesion")) {
                throw new IllegalArgumentException("Trying to set non-nullable field sesion to null.");
            } else {
                obj.setSesion((int) json.getInt("sesion"));
            }
        }
        if (json.has("timeMillisProxSesion")) {
            if (json.isNull("timeMillisProxSesion")) {
                throw new IllegalArgumentException("Trying to set non-nullable field timeMillisProxSesion to null.");
            } else {
                // Read through getLong so that large values are not narrowed, unlike sesion and
                // year, which go through getInt.
                obj.setTimeMillisProxSesion((long) json.getLong("timeMillisProxSesion"));
            }
        }
        if (json.has("videoPreliminar")) {
            if (json.isNull("videoPreliminar")) {
                obj.setVideoPreliminar(null);
            } else {
                obj.setVideoPreliminar((String) json.getString("videoPreliminar"));
            }
        }
        if (json.has("videoCuartos")) {
            if (json.isNull("videoCuartos")) {
                obj.setVideoCuartos(null);
            } else {
                obj.setVideoCuartos((String) json.getString("videoCuartos"));
            }
        }
        if (json.has("videoSemifinal")) {
            if (json.isNull("videoSemifinal")) {
                obj.setVideoSemifinal(null);
            } else {
                obj.setVideoSemifinal((String) json.getString("videoSemifinal"));
            }
        }
        if (json.has("videoFinal")) {
            if (json.isNull("videoFinal")) {
                obj.setVideoFinal(null);
            } else {
                obj.setVideoFinal((String) json.getString("videoFinal"));
            }
        }
        if (json.has("year")) {
            if (json.isNull("year")) {
                throw new IllegalArgumentException("Trying to set non-nullable field year to null.");
            } else {
                obj.setYear((int) json.getInt("year"));
            }
        }
        // fav has no nullable form, so JSON null is refused like the other primitives, while a
        // missing key leaves the current value.
        if (json.has("fav")) {
            if (json.isNull("fav")) {
                throw new IllegalArgumentException("Trying to set non-nullable field fav to null.");
            } else {
                obj.setFav((boolean) json.getBoolean("fav"));
            }
        }
        return obj;
    }

    /**
     * Always creates a new object first, with no key value, and then walks the object's name/value
     * pairs in stream order, applying each known name through its setter. No existing row is
     * looked up here, unlike the JSONObject variant, so update semantics do not apply. Duplicate
     * names are applied again, and the last value wins.
     */
    public static BandDB createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Created before reading, so each value is written into the row as soon as its name is
        // read.
        BandDB obj = realm.createObject(BandDB.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek looks at the value without consuming it. On NULL, skipValue consumes the
                // null token so the reader has moved past it before the setter is called.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setId(null);
                } else {
                    obj.setId((String) reader.nextString());
                }
            } else if (name.equals("autor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAutor(null);
                } else {
                    obj.setAutor((String) reader.nextString());
                }
            } else if (name.equals("curiosidad")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCuriosidad(null);
                } else {
                    obj.setCuriosidad((String) reader.nextString());
                }
            } else if (name.equals("director")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDirector(null);
                } else {
                    obj.setDirector((String) reader.nextString());
                }
            } else if (name.equals("fase")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFase(null);
                } else {
                    obj.setFase((String) reader.nextString());
                }
            } else if (name.equals("localidad")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setLocalidad(null);
                } else {
                    obj.setLocalidad((String) reader.nextString());
                }
            } else if (name.equals("modalidad")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setModalidad(null);
                } else {
                    obj.setModalidad((String) reader.nextString());
                }
            } else if (name.equals("musica")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMusica(null);
                } else {
                    obj.setMusica((String) reader.nextString());
                }
            } else if (name.equals("nombre")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setNombre(null);
                } else {
                    obj.setNombre((String) reader.nextString());
                }
            } else if (name.equals("pasado")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPasado(null);
                } else {
                    obj.setPasado((String) reader.nextString());
                }
            } else if (name.equals("sesion")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null token is consumed before throwing, but the exception still aborts
                    // the whole read, leaving any fields set earlier on obj.
                    throw new IllegalArgumentException("Trying to set non-nullable field sesion to null.");
                } else {
                    obj.setSesion((int) reader.nextInt());
                }
            } else if (name.equals("timeMillisProxSesion")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field timeMillisProxSesion to null.");
                } else {
                    // nextLong keeps the full 64-bit value for this column.
                    obj.setTimeMillisProxSesion((long) reader.nextLong());
                }
            } else if (name.equals("videoPreliminar")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setVideoPreliminar(null);
                } else {
                    obj.setVideoPreliminar((String) reader.nextString());
                }
            } else if (name.equals("videoCuartos")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setVideoCuartos(null);
                } else {
                    obj.setVideoCuartos((String) reader.nextString());
                }
            } else if (name.equals("videoSemifinal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setVideoSemifinal(null);
                } else {
                    obj.setVideoSemifinal((String) reader.nextString());
                }
            } else if (name.equals("videoFinal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setVideoFinal(null);
                } else {
                    obj.setVideoFinal((String) reader.nextString());
                }
            } else if (name.equals("year")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field year to null.");
                } else {
                    obj.setYear((int) reader.nextInt());
                }
            } else if (name.equals("fav")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field fav to null.");
                } else {
                    obj.setFav((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown names are skipped together with their whole value, including nested
                // objects or arrays, so the reader stays aligned on the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so a caller reading an enclosing array or object can continue
        // from the right token.
        reader.endObject();
        return obj;
    }

    /**
     * An object that already belongs to a realm with the same path is returned as is. Otherwise,
     * with update true, the id is required and looked up: on a hit, a proxy over the found row is
     * cached under the source object and receives the source's fields through update. On a miss,
     * or with update false, copy creates a new row.
     */
    public static BandDB copyOrUpdate(Realm realm, BandDB object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Realms are compared by file path, so a managed object from a different file is copied
        // like a plain one.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        BandDB realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(BandDB.class);
            long pkColumnIndex = table.getPrimaryKey();
            // A null id is refused with IllegalArgumentException before any lookup whenever update
            // is requested.
            if (object.getId() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new BandDBRealmProxy(realm.schema.getColumnInfo(BandDB.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Cached before update copies the fields, mapping the source object to the row
                // proxy that now represents it.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        // canUpdate is still true only when the lookup hit; a miss was turned into a copy above.
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a row keyed by the source's id and records the source-to-row mapping in cache before
     * copying. It then copies all 18 values from the source's getters into the new row's setters.
     */
    public static BandDB copy(Realm realm, BandDB newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        BandDB realmObject = realm.createObject(BandDB.class, newObject.getId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Writes the id again after creation with the same key value, then continues in column
        // order.
        realmObject.setId(newObject.getId());
        realmObject.setAutor(newObject.getAutor());
        realmObject.setCuriosidad(newObject.getCuriosidad());
        realmObject.setDirector(newObject.getDirector());
        realmObject.setFase(newObject.getFase());
        realmObject.setLocalidad(newObject.getLocalidad());
        realmObject.setModalidad(newObject.getModalidad());
        realmObject.setMusica(newObject.getMusica());
        realmObject.setNombre(newObject.getNombre());
        realmObject.setPasado(newObject.getPasado());
        realmObject.setSesion(newObject.getSesion());
        realmObject.setTimeMillisProxSesion(newObject.getTimeMillisProxSesion());
        realmObject.setVideoPreliminar(newObject.getVideoPreliminar());
        realmObject.setVideoCuartos(newObject.getVideoCuartos());
        realmObject.setVideoSemifinal(newObject.getVideoSemifinal());
        realmObject.setVideoFinal(newObject.getVideoFinal());
        realmObject.setYear(newObject.getYear());
        realmObject.setFav(newObject.isFav());
        return realmObject;
    }

    /**
     * Builds a plain BandDB holding all field values read from the managed object. It returns null
     * past maxDepth or for null input. The cache keeps, for each source, its copy and the
     * shallowest depth it was copied at. Example: first copied at depth 2 and met again at depth
     * 1, the same instance is refilled and minDepth becomes 1. Met again at depth 3, it is
     * returned unchanged.
     */
    public static BandDB createDetachedCopy(BandDB realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        BandDB standaloneObject;
        if (cachedObject != null) {
            // Already copied at this depth or shallower, so the earlier copy is reused without
            // reading the row again.
            if (currentDepth >= cachedObject.minDepth) {
                return (BandDB) cachedObject.object;
            }
            standaloneObject = (BandDB) cachedObject.object;
            // A shallower visit refills the existing copy in place, so earlier references to it
            // stay valid, and records the new, lower depth.
            cachedObject.minDepth = currentDepth;
        } else {
            // A plain BandDB bound to no row. It is cached before its fields are filled, so a
            // repeat lookup during copying finds it.
            standaloneObject = new BandDB();
            cache.put(realmObject, new CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        // All 18 values are read through the managed getters, so each read also goes through the
        // realm validity check.
        standaloneObject.setId(realmObject.getId());
        standaloneObject.setAutor(realmObject.getAutor());
        standaloneObject.setCuriosidad(realmObject.getCuriosidad());
        standaloneObject.setDirector(realmObject.getDirector());
        standaloneObject.setFase(realmObject.getFase());
        standaloneObject.setLocalidad(realmObject.getLocalidad());
        standaloneObject.setModalidad(realmObject.getModalidad());
        standaloneObject.setMusica(realmObject.getMusica());
        standaloneObject.setNombre(realmObject.getNombre());
        standaloneObject.setPasado(realmObject.getPasado());
        standaloneObject.setSesion(realmObject.getSesion());
        standaloneObject.setTimeMillisProxSesion(realmObject.getTimeMillisProxSesion());
        standaloneObject.setVideoPreliminar(realmObject.getVideoPreliminar());
        standaloneObject.setVideoCuartos(realmObject.getVideoCuartos());
        standaloneObject.setVideoSemifinal(realmObject.getVideoSemifinal());
        standaloneObject.setVideoFinal(realmObject.getVideoFinal());
        standaloneObject.setYear(realmObject.getYear());
        standaloneObject.setFav(realmObject.isFav());
        return standaloneObject;
    }

    /**
     * Overwrites every field except id on the located row with the source's values. id is skipped
     * because the row was found by that same id. The cache parameter is not written here, since
     * copyOrUpdate already recorded the mapping.
     */
    static BandDB update(Realm realm, BandDB realmObject, BandDB newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setAutor(newObject.getAutor());
        realmObject.setCuriosidad(newObject.getCuriosidad());
        realmObject.setDirector(newObject.getDirector());
        realmObject.setFase(newObject.getFase());
        realmObject.setLocalidad(newObject.getLocalidad());
        realmObject.setModalidad(newObject.getModalidad());
        realmObject.setMusica(newObject.getMusica());
        realmObject.setNombre(newObject.getNombre());
        realmObject.setPasado(newObject.getPasado());
        realmObject.setSesion(newObject.getSesion());
        realmObject.setTimeMillisProxSesion(newObject.getTimeMillisProxSesion());
        realmObject.setVideoPreliminar(newObject.getVideoPreliminar());
        realmObject.setVideoCuartos(newObject.getVideoCuartos());
        realmObject.setVideoSemifinal(newObject.getVideoSemifinal());
        realmObject.setVideoFinal(newObject.getVideoFinal());
        realmObject.setYear(newObject.getYear());
        realmObject.setFav(newObject.isFav());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid proxy returns "Invalid object" without reading any column, because the
        // getters would run the realm check on each read.
        if (!isValid()) {
            return "Invalid object";
        }
        // Lists every field as {name:value} in column order, separated by commas. Example output:
        // BandDB = [{id:a},{autor:null},...,{year:2016},{fav:true}].
        StringBuilder stringBuilder = new StringBuilder("BandDB = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{autor:");
        // Nullable strings print as the text null. id has no such branch because it cannot be
        // null.
        stringBuilder.append(getAutor() != null ? getAutor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{curiosidad:");
        stringBuilder.append(getCuriosidad() != null ? getCuriosidad() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{director:");
        stringBuilder.append(getDirector() != null ? getDirector() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fase:");
        stringBuilder.append(getFase() != null ? getFase() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localidad:");
        stringBuilder.append(getLocalidad() != null ? getLocalidad() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{modalidad:");
        stringBuilder.append(getModalidad() != null ? getModalidad() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{musica:");
        stringBuilder.append(getMusica() != null ? getMusica() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nombre:");
        stringBuilder.append(getNombre() != null ? getNombre() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pasado:");
        stringBuilder.append(getPasado() != null ? getPasado() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sesion:");
        stringBuilder.append(getSesion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeMillisProxSesion:");
        stringBuilder.append(getTimeMillisProxSesion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{videoPreliminar:");
        stringBuilder.append(getVideoPreliminar() != null ? getVideoPreliminar() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{videoCuartos:");
        stringBuilder.append(getVideoCuartos() != null ? getVideoCuartos() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{videoSemifinal:");
        stringBuilder.append(getVideoSemifinal() != null ? getVideoSemifinal() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{videoFinal:");
        stringBuilder.append(getVideoFinal() != null ? getVideoFinal() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{year:");
        stringBuilder.append(getYear());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fav:");
        stringBuilder.append(isFav());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the row's location, not its contents, so two separately created proxies for the same
     * row hash equally. The value changes if the row index changes.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Usual 17/31 accumulation over the path, table name and row index, with 0 for a null
        // string.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long index into an int by XORing its high half onto its low half. For example,
        // index 5 gives 5 and index 2^32 gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly BandDBRealmProxy, so a plain BandDB with identical values is never
        // equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        BandDBRealmProxy aBandDB = (BandDBRealmProxy) o;

        String path = realm.getPath();
        String otherPath = aBandDB.realm.getPath();
        // Null-safe comparison: two null paths count as equal, and one null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aBandDB.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path, same table name and same row index mean the same row, which matches the three
        // inputs hashCode uses.
        if (row.getIndex() != aBandDB.row.getIndex()) return false;

        return true;
    }

    public static String getTableName() {
        // Same name that initTable creates and validateTable looks up.
        return "class_BandDB";
    }
}
