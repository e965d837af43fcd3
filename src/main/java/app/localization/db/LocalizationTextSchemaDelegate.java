package app.localization.db;

import android.database.Cursor;

import com.cytavex.androidside.data.local.db.AppDb_Impl;

import d.u.r0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Compares the LocalizationText table found in the database with the shape this code expects, and
 * returns the outcome with a message showing both shapes.
 */
public class LocalizationTextSchemaDelegate extends r0.a {
    public final AppDb_Impl db;

    public LocalizationTextSchemaDelegate(AppDb_Impl appDb, int version) {
        super(version);
        this.db = appDb;
    }

    @Override
    public r0.b a(d.x.a.b database) {
        // Expected shape: id is an INTEGER NOT NULL column and the first primary-key column; value
        // and key are nullable TEXT; there are no foreign keys or indices. Any schema change must
        // be mirrored here, or the comparison below fails.
        HashMap hashMap = new HashMap(3);
        hashMap.put("id", new d.u.z0.c_2.a("id", "INTEGER", true, 1, (String) null, 1));
        hashMap.put("value", new d.u.z0.c_2.a("value", "TEXT", false, 0, (String) null, 1));
        hashMap.put("key", new d.u.z0.c_2.a("key", "TEXT", false, 0, (String) null, 1));
        d.u.z0.c_2 expected = new d.u.z0.c_2("LocalizationText", hashMap, new HashSet(0), new HashSet(0));

        // Read the table's columns as they exist in the database
        HashMap<String, d.u.z0.c_2.a> columns = new HashMap<>();
        Cursor columnCursor = database.b("PRAGMA table_info(`LocalizationText`)");
        try {
            // When the result is empty, the column map stays empty, so a table that is absent
            // never matches the expected shape.
            if (columnCursor.getColumnCount() > 0) {
                int nameIndex = columnCursor.getColumnIndex("name");
                int typeIndex = columnCursor.getColumnIndex("type");
                int notNullIndex = columnCursor.getColumnIndex("notnull");
                int primaryKeyIndex = columnCursor.getColumnIndex("pk");
                int defaultValueIndex = columnCursor.getColumnIndex("dflt_value");
                while (columnCursor.moveToNext()) {
                    String name = columnCursor.getString(nameIndex);
                    String type = columnCursor.getString(typeIndex);
                    // In SQLite, notnull is 0 or 1, and pk is 0 for a column outside the primary
                    // key or otherwise its 1-based position in the key.
                    boolean notNull = columnCursor.getInt(notNullIndex) != 0;
                    int primaryKeyPosition = columnCursor.getInt(primaryKeyIndex);
                    String defaultValue = columnCursor.getString(defaultValueIndex);
                    columns.put(name, new d.u.z0.c_2.a(name, type, notNull, primaryKeyPosition, defaultValue, 2));
                }
            }
        } finally {
            columnCursor.close();
        }

        // Foreign keys; only the first row (seq == 0) of each key is used to build it
        HashSet<d.u.z0.c_2.b> foreignKeys = new HashSet<>();
        Cursor foreignKeyCursor = database.b("PRAGMA foreign_key_list(`LocalizationText`)");
        try {
            int idIndex = foreignKeyCursor.getColumnIndex("id");
            int seqIndex = foreignKeyCursor.getColumnIndex("seq");
            int tableIndex = foreignKeyCursor.getColumnIndex("table");
            int onDeleteIndex = foreignKeyCursor.getColumnIndex("on_delete");
            int onUpdateIndex = foreignKeyCursor.getColumnIndex("on_update");
            List<d.u.z0.c_2.c_3> orderedKeys = d.u.z0.c_2.a(foreignKeyCursor);
            int count = foreignKeyCursor.getCount();
            // A composite key gives one row per column, and those rows share an id. For example, a
            // two-column key gives rows with seq 0 and 1, which become one entry with two
            // from-columns and two to-columns.
            for (int i = 0; i < count; i++) {
                foreignKeyCursor.moveToPosition(i);
                if (foreignKeyCursor.getInt(seqIndex) != 0) {
                    continue;
                }
                int id = foreignKeyCursor.getInt(idIndex);
                ArrayList<String> fromColumns = new ArrayList<>();
                ArrayList<String> toColumns = new ArrayList<>();
                for (d.u.z0.c_2.c_3 key : orderedKeys) {
                    if (key.a == id) {
                        fromColumns.add(key.c);
                        toColumns.add(key.d);
                    }
                }
                foreignKeys.add(new d.u.z0.c_2.b(foreignKeyCursor.getString(tableIndex),
                        foreignKeyCursor.getString(onDeleteIndex), foreignKeyCursor.getString(onUpdateIndex),
                        fromColumns, toColumns));
            }
        } finally {
            foreignKeyCursor.close();
        }

        // Indices created by "CREATE INDEX"; null when they cannot be read
        HashSet<d.u.z0.c_2.d_2> indices;
        Cursor indexCursor = database.b("PRAGMA index_list(`LocalizationText`)");
        try {
            int nameIndex = indexCursor.getColumnIndex("name");
            int originIndex = indexCursor.getColumnIndex("origin");
            int uniqueIndex = indexCursor.getColumnIndex("unique");
            if (nameIndex != -1 && originIndex != -1 && uniqueIndex != -1) {
                indices = new HashSet<>();
                while (indexCursor.moveToNext()) {
                    // Indices with other origins come from UNIQUE or PRIMARY KEY constraints and
                    // are left out of the comparison.
                    if (!"c".equals(indexCursor.getString(originIndex))) {
                        continue;
                    }
                    d.u.z0.c_2.d_2 index = d.u.z0.c_2.a(database, indexCursor.getString(nameIndex),
                            indexCursor.getInt(uniqueIndex) == 1);
                    // If one index cannot be read, the whole set becomes null rather than a
                    // partial set.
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

        d.u.z0.c_2 found = new d.u.z0.c_2("LocalizationText", columns, foreignKeys, indices);
        if (expected.equals(found)) {
            return new r0.b(true, (String) null);
        }
        // The message names the table and prints both shapes so a mismatch can be diagnosed.
        return new r0.b(false, "LocalizationText(com.cytavex.androidside.data.local.db.LocalizationText).\n Expected:\n" + expected + "\n Found:\n" + found);
    }
}
