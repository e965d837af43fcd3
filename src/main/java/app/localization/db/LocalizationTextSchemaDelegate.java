package app.localization.db;

import android.database.Cursor;

import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.cytavex.androidside.data.local.db.AppDb_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class LocalizationTextSchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * Database that receives the onOpen callback; its class also supplies the identity hash
     * written when the tables are created.
     */
    public final AppDb_Impl db;

    public LocalizationTextSchemaDelegate(AppDb_Impl appDb, int version) {
        super(version);
        this.db = appDb;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase database) {
        // IF NOT EXISTS makes repeated calls harmless. id is the only NOT NULL column and the sole
        // primary key, while value and key are nullable.
        database.execSQL("CREATE TABLE IF NOT EXISTS `LocalizationText` (`id` INTEGER NOT NULL, `value` TEXT, `key` TEXT, PRIMARY KEY(`id`))");
        // Creates Room's master table and records this schema's identity hash in it.
        database.execSQL(RoomMasterTable.CREATE_QUERY);
        database.execSQL(RoomMasterTable.createInsertQuery(AppDb_Impl.IDENTITY_HASH));
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase database) {
        // Only the entity table is dropped; the master table created above is left in place.
        database.execSQL("DROP TABLE IF EXISTS `LocalizationText`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase database) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase database) {
        db.onOpenDatabase(database);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
        HashMap hashMap = new HashMap(3);
        // Expected shape: id is INTEGER NOT NULL at primary key position 1, and value and key are
        // nullable TEXT outside the key; no column has a default.
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
        hashMap.put("value", new TableInfo.Column("value", "TEXT", false, 0, (String) null, 1));
        hashMap.put("key", new TableInfo.Column("key", "TEXT", false, 0, (String) null, 1));
        TableInfo expected = new TableInfo("LocalizationText", hashMap, new HashSet(0), new HashSet(0));

        // Read the table's columns as they exist in the database
        HashMap<String, TableInfo.Column> columns = new HashMap<>();
        Cursor columnCursor = database.query("PRAGMA table_info(`LocalizationText`)");
        try {
            if (columnCursor.getColumnCount() > 0) {
                int nameIndex = columnCursor.getColumnIndex("name");
                int typeIndex = columnCursor.getColumnIndex("type");
                int notNullIndex = columnCursor.getColumnIndex("notnull");
                int primaryKeyIndex = columnCursor.getColumnIndex("pk");
                int defaultValueIndex = columnCursor.getColumnIndex("dflt_value");
                while (columnCursor.moveToNext()) {
                    String name = columnCursor.getString(nameIndex);
                    String type = columnCursor.getString(typeIndex);
                    boolean notNull = columnCursor.getInt(notNullIndex) != 0;
                    // This is 0 for a column outside the primary key, otherwise its 1-based place
                    // in the key, which matches the 1 and 0 expected above.
                    int primaryKeyPosition = columnCursor.getInt(primaryKeyIndex);
                    String defaultValue = columnCursor.getString(defaultValueIndex);
                    columns.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, 2));
                }
            }
        } finally {
            columnCursor.close();
        }

        // Foreign keys; only the first row (seq == 0) of each key is used to build it
        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>();
        Cursor foreignKeyCursor = database.query("PRAGMA foreign_key_list(`LocalizationText`)");
        try {
            int idIndex = foreignKeyCursor.getColumnIndex("id");
            int seqIndex = foreignKeyCursor.getColumnIndex("seq");
            int tableIndex = foreignKeyCursor.getColumnIndex("table");
            int onDeleteIndex = foreignKeyCursor.getColumnIndex("on_delete");
            int onUpdateIndex = foreignKeyCursor.getColumnIndex("on_update");
            // The helper walks the whole cursor, so the loop below moves to each position itself
            // instead of relying on where the cursor was left.
            List<ForeignKeyWithSequence> orderedKeys = readForeignKeyFieldMappings(foreignKeyCursor);
            int count = foreignKeyCursor.getCount();
            for (int i = 0; i < count; i++) {
                foreignKeyCursor.moveToPosition(i);
                // Only the first row of each key builds a ForeignKey; later rows are further
                // columns of the same key, already gathered from orderedKeys. For key 0 with rows
                // seq 0 and seq 1, the result is one ForeignKey with two column pairs.
                if (foreignKeyCursor.getInt(seqIndex) != 0) {
                    continue;
                }
                int id = foreignKeyCursor.getInt(idIndex);
                ArrayList<String> fromColumns = new ArrayList<>();
                ArrayList<String> toColumns = new ArrayList<>();
                // orderedKeys is sorted by seq within each id, so fromColumns and toColumns keep
                // the key's column order and stay paired by index.
                for (ForeignKeyWithSequence key : orderedKeys) {
                    if (key.mId == id) {
                        fromColumns.add(key.mFrom);
                        toColumns.add(key.mTo);
                    }
                }
                foreignKeys.add(new TableInfo.ForeignKey(foreignKeyCursor.getString(tableIndex),
                        foreignKeyCursor.getString(onDeleteIndex), foreignKeyCursor.getString(onUpdateIndex),
                        fromColumns, toColumns));
            }
        } finally {
            foreignKeyCursor.close();
        }

        // Indices created by "CREATE INDEX"; null when they cannot be read
        HashSet<TableInfo.Index> indices;
        Cursor indexCursor = database.query("PRAGMA index_list(`LocalizationText`)");
        try {
            int nameIndex = indexCursor.getColumnIndex("name");
            int originIndex = indexCursor.getColumnIndex("origin");
            int uniqueIndex = indexCursor.getColumnIndex("unique");
            if (nameIndex != -1 && originIndex != -1 && uniqueIndex != -1) {
                indices = new HashSet<>();
                while (indexCursor.moveToNext()) {
                    // Origin c marks indices made by CREATE INDEX. Automatic indices from a
                    // primary key or a UNIQUE constraint report another origin and are skipped.
                    if (!"c".equals(indexCursor.getString(originIndex))) {
                        continue;
                    }
                    TableInfo.Index index = readIndex(database, indexCursor.getString(nameIndex),
                            indexCursor.getInt(uniqueIndex) == 1);
                    if (index == null) {
                        indices = null;
                        break;
                    }
                    indices.add(index);
                }
            } else {
                indices = null;
            }
        } finally {
            indexCursor.close();
        }

        // Built from what the database reports, in the same form as expected, so equals can
        // compare the two.
        TableInfo found = new TableInfo("LocalizationText", columns, foreignKeys, indices);
        if (expected.equals(found)) {
            return new RoomOpenHelper.ValidationResult(true, (String) null);
        }
        // On a mismatch the message carries both descriptions, so the difference can be read off
        // directly.
        return new RoomOpenHelper.ValidationResult(false, "LocalizationText(com.cytavex.androidside.data.local.db.LocalizationText).\n Expected:\n" + expected + "\n Found:\n" + found);
    }

    /** A foreign key's row of PRAGMA foreign_key_list: its id, its place in the key and its two columns. */
    static class ForeignKeyWithSequence implements Comparable<ForeignKeyWithSequence> {
        final int mId;
        final int mSequence;
        final String mFrom;
        final String mTo;

        ForeignKeyWithSequence(int id, int sequence, String from, String to) {
            mId = id;
            mSequence = sequence;
            mFrom = from;
            mTo = to;
        }

        @Override
        public int compareTo(ForeignKeyWithSequence other) {
            // Orders by key id, then by place within the key, so (0,1) comes before (1,0), which
            // comes before (1,2). Integer.compare avoids the overflow a subtraction could hit.
            return mId != other.mId ? Integer.compare(mId, other.mId) : Integer.compare(mSequence, other.mSequence);
        }
    }

    /** Every row of the foreign-key cursor, ordered by key and then by place in the key. */
    static List<ForeignKeyWithSequence> readForeignKeyFieldMappings(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("id");
        int seqIndex = cursor.getColumnIndex("seq");
        int fromIndex = cursor.getColumnIndex("from");
        int toIndex = cursor.getColumnIndex("to");
        List<ForeignKeyWithSequence> rows = new ArrayList<>();
        // Reads by absolute position, so the cursor's starting position does not matter, and it
        // ends on the last row.
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            rows.add(new ForeignKeyWithSequence(cursor.getInt(idIndex), cursor.getInt(seqIndex),
                    cursor.getString(fromIndex), cursor.getString(toIndex)));
        }
        // Sorting makes the result independent of the order in which SQLite returns the rows.
        Collections.sort(rows);
        return rows;
    }

    /** The index of the given name with its columns in key order (the row id left out). */
    static TableInfo.Index readIndex(SupportSQLiteDatabase database, String name, boolean unique) {
        List<String> columns = new ArrayList<>();
        // The index name is passed as a bound argument instead of being joined into the SQL text.
        Cursor cursor = database.query("SELECT name FROM pragma_index_xinfo(?) WHERE cid >= 0 ORDER BY seqno", new Object[]{name});
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        // An index that yields no rows gets an empty column list, and the unique flag passes
        // through unchanged from the caller.
        return new TableInfo.Index(name, unique, columns);
    }
}
