/*
 * Stand-in for Realm (io.realm), written from the app's callers: the tables of one Realm file and
 * its schema version, as the generated proxies' initTable and validateTable see them. It is read
 * from the file when the file is opened and written back to it, whole, when a write transaction
 * that changed something is committed. The file is a small binary format of this stand-in.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

public class ImplicitTransaction {

    private static final String FILE_HEADER = "realm-stand-in-1";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final String path;
    private long version;
    private final Map<String, Table> tables = new LinkedHashMap<String, Table>();
    private boolean inTransaction;
    private boolean dirty;

    private ImplicitTransaction(String path, long version) {
        this.path = path;
        this.version = version;
    }

    /**
     * Reads the file at path, or starts an empty Realm with the given schema version when there is
     * no file yet (it is written on the first commit).
     */
    public static ImplicitTransaction open(String path, long newFileVersion) {
        File file = new File(path);
        if (!file.exists()) {
            // No file is made on open here, unlike Realm, which creates the file as soon as it
            // opens a path that has none.
            return new ImplicitTransaction(path, newFileVersion);
        }
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
            try {
                return read(path, in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // Only this stub's own format can be read here, so a file written by Realm itself is
            // refused with an IllegalStateException.
            throw new IllegalStateException("Cannot read the Realm file " + path, e);
        }
    }

    public String getPath() {
        return path;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        checkInTransaction();
        this.version = version;
        dirty = true;
    }

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /**
     * The named table; a missing one is created empty, which needs a write transaction.
     */
    public Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            checkInTransaction();
            table = new Table(this, name);
            tables.put(name, table);
            dirty = true;
        }
        return table;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void beginWrite() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm " + path + " is already in a write transaction.");
        }
        inTransaction = true;
    }

    /**
     * Ends the write transaction and saves the file when anything changed.
     */
    public void commitWrite() {
        if (!inTransaction) {
            throw new IllegalStateException("The Realm " + path + " is not in a write transaction.");
        }
        if (dirty) {
            save();
            dirty = false;
        }
        inTransaction = false;
    }

    /**
     * Ends the write transaction without saving. The changes stay in memory only, so whoever calls
     * this must drop this object and read the file again.
     */
    public void abandonWrite() {
        // Realm's cancelTransaction puts the data back as it was at the last commit. Here only the
        // flag is cleared, and the tables keep every change made since beginWrite.
        inTransaction = false;
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    void markDirty() {
        dirty = true;
    }

    private void save() {
        File file = new File(path);
        File temp = new File(path + ".tmp");
        try {
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(temp)));
            try {
                write(out);
            } finally {
                out.close();
            }
            if (!temp.renameTo(file)) {
                throw new IOException("Cannot replace " + path);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write the Realm file " + path, e);
        }
    }

    private void write(DataOutputStream out) throws IOException {
        out.writeUTF(FILE_HEADER);
        out.writeLong(version);
        out.writeInt(tables.size());
        for (Table table : tables.values()) {
            out.writeUTF(table.getName());
            out.writeInt(table.columns.size());
            for (Table.Column column : table.columns) {
                out.writeUTF(column.name);
                out.writeUTF(column.type.name());
                out.writeBoolean(column.nullable);
                out.writeBoolean(column.indexed);
            }
            out.writeLong(table.primaryKey);
            out.writeInt(table.rows.size());
            for (Table.RowData row : table.rows) {
                for (int i = 0; i < table.columns.size(); i++) {
                    Object cell = row.cells[i];
                    out.writeBoolean(cell == null);
                    if (cell == null) {
                        continue;
                    }
                    switch (table.columns.get(i).type) {
                        case INTEGER:
                            out.writeLong((Long) cell);
                            break;
                        case BOOLEAN:
                            out.writeBoolean((Boolean) cell);
                            break;
                        default:
                            byte[] bytes = ((String) cell).getBytes(UTF_8);
                            out.writeInt(bytes.length);
                            out.write(bytes);
                            break;
                    }
                }
            }
        }
    }

    private static ImplicitTransaction read(String path, DataInputStream in) throws IOException {
        if (!FILE_HEADER.equals(in.readUTF())) {
            throw new IOException("Not a Realm file of this stand-in: " + path);
        }
        ImplicitTransaction transaction = new ImplicitTransaction(path, in.readLong());
        int tableCount = in.readInt();
        for (int t = 0; t < tableCount; t++) {
            Table table = new Table(transaction, in.readUTF());
            int columnCount = in.readInt();
            for (int c = 0; c < columnCount; c++) {
                Table.Column column = new Table.Column(in.readUTF(), RealmFieldType.valueOf(in.readUTF()), in.readBoolean());
                column.indexed = in.readBoolean();
                table.columns.add(column);
            }
            table.primaryKey = in.readLong();
            int rowCount = in.readInt();
            for (int r = 0; r < rowCount; r++) {
                Object[] cells = new Object[columnCount];
                for (int c = 0; c < columnCount; c++) {
                    if (in.readBoolean()) {
                        continue;
                    }
                    switch (table.columns.get(c).type) {
                        case INTEGER:
                            cells[c] = in.readLong();
                            break;
                        case BOOLEAN:
                            cells[c] = in.readBoolean();
                            break;
                        default:
                            byte[] bytes = new byte[in.readInt()];
                            in.readFully(bytes);
                            cells[c] = new String(bytes, UTF_8);
                            break;
                    }
                }
                table.rows.add(new Table.RowData(cells));
            }
            transaction.tables.put(table.getName(), table);
        }
        return transaction;
    }
}
