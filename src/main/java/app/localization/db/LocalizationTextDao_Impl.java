/*
 * Implements LocalizationTextDao against a RoomDatabase. The constructor builds each SQL statement
 * wrapper once, and the methods share those wrappers. insert and delete run their writes inside a
 * transaction that commits only when no exception escapes. getAll and findByKey take a pooled
 * query and copy cursor columns, found by name, onto fresh LocalizationText objects. They then
 * close the cursor and return the query in a finally block.
 */
package app.localization.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class LocalizationTextDao_Impl implements LocalizationTextDao {
    /**
     * Supplies transactions and query execution to every method, and each method calls
     * assertNotSuspendingTransaction on it before touching the database.
     */
    public final RoomDatabase __db;
    public final EntityDeletionOrUpdateAdapter<LocalizationText> __deletionAdapterOfLocalizationText;
    public final EntityInsertionAdapter<LocalizationText> __insertionAdapterOfLocalizationText;
    public final SharedSQLiteStatement __preparedStmtOfDelete;
    public final EntityDeletionOrUpdateAdapter<LocalizationText> __updateAdapterOfLocalizationText;

    public LocalizationTextDao_Impl(RoomDatabase database) {
        this.__db = database;
        // INSERT OR REPLACE overwrites a row whose id already exists instead of failing, so
        // inserting id 5 twice leaves one row holding the second values.
        this.__insertionAdapterOfLocalizationText = new EntityInsertionAdapter<LocalizationText>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `LocalizationText` (`id`,`value`,`key`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalizationText value) {
                stmt.bindLong(1, value.id);
                // A null field is bound with bindNull, so the column stores SQL NULL rather than a
                // string.
                if (value.value == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.value);
                }
                if (value.key == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.key);
                }
            }
        };
        // Matches rows by primary key only, so the value and key of the passed object play no
        // part.
        this.__deletionAdapterOfLocalizationText = new EntityDeletionOrUpdateAdapter<LocalizationText>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `LocalizationText` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalizationText value) {
                stmt.bindLong(1, value.id);
            }
        };
        // Binds id at both position 1 and position 4, so for an object with id 7 the statement
        // reads SET id = 7 ... WHERE id = 7, and the id itself never changes.
        this.__updateAdapterOfLocalizationText = new EntityDeletionOrUpdateAdapter<LocalizationText>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `LocalizationText` SET `id` = ?,`value` = ?,`key` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalizationText value) {
                stmt.bindLong(1, value.id);
                if (value.value == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.value);
                }
                if (value.key == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.key);
                }
                stmt.bindLong(4, value.id);
            }
        };
        // A single compiled statement that empties the whole table; delete acquires it on each
        // call and must hand it back.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM LocalizationText";
            }
        };
    }

    @Override
    public void insert(LocalizationText... texts) {
        this.__db.assertNotSuspendingTransaction();
        // Wrapping the batch in one transaction makes it all-or-nothing. If any row throws,
        // setTransactionSuccessful is skipped and endTransaction rolls every row back; an empty
        // array commits with nothing written.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfLocalizationText.insert(texts);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDelete.acquire();
        this.__db.beginTransaction();
        try {
            // The count of deleted rows is discarded, and an already empty table simply deletes
            // nothing.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Release the shared statement so it can be reused
            this.__preparedStmtOfDelete.release(statement);
        }
    }

    @Override
    public List<LocalizationText> getAll() {
        // Zero bind arguments; the acquired query comes from a shared pool and is released in
        // finally, including when mapping throws.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM LocalizationText", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Indexes are looked up by column name and the lookup throws if a column is missing,
            // so the column order of SELECT * does not matter.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            // Presized to the row count; an empty table yields an empty list, never null.
            ArrayList<LocalizationText> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                LocalizationText text = new LocalizationText();
                text.id = cursor.getInt(idIndex);
                if (cursor.isNull(valueIndex)) {
                    text.value = null;
                } else {
                    text.value = cursor.getString(valueIndex);
                }
                if (cursor.isNull(keyIndex)) {
                    text.key = null;
                } else {
                    text.key = cursor.getString(keyIndex);
                }
                arrayList.add(text);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public LocalizationText findByKey(String key) {
        LocalizationText localizationText;
        // LIMIT 1 returns a single row even when several rows share a key, since the table puts no
        // unique constraint on key.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM LocalizationText WHERE `key` = ? LIMIT 1", 1);
        // Binding NULL makes the test `key` = NULL, which SQL never treats as true, so
        // findByKey(null) returns null.
        if (key == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, key);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            // No row means no match, and the method then returns null rather than throwing.
            if (cursor.moveToFirst()) {
                localizationText = new LocalizationText();
                localizationText.id = cursor.getInt(idIndex);
                if (cursor.isNull(valueIndex)) {
                    localizationText.value = null;
                } else {
                    localizationText.value = cursor.getString(valueIndex);
                }
                if (cursor.isNull(keyIndex)) {
                    localizationText.key = null;
                } else {
                    localizationText.key = cursor.getString(keyIndex);
                }
            } else {
                localizationText = null;
            }
            return localizationText;
        } finally {
            // Runs on both the return path and the exception path, so neither the cursor nor the
            // pooled query leaks.
            cursor.close();
            query.release();
        }
    }
}
