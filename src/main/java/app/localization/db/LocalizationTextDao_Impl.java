package app.localization.db;

import android.database.Cursor;

import d.u.c0;
import d.u.d0;
import d.u.p0;
import d.u.s0;
import d.u.w0;
import d.u.x;
import d.x.a.f_2;

import java.util.ArrayList;
import java.util.List;

public final class LocalizationTextDao_Impl implements LocalizationTextDao {
    public final p0 __db;
    public final c0<LocalizationText> __deletionAdapterOfLocalizationText;
    public final d0<LocalizationText> __insertionAdapterOfLocalizationText;
    public final w0 __preparedStmtOfDelete;
    public final c0<LocalizationText> __updateAdapterOfLocalizationText;

    public LocalizationTextDao_Impl(p0 database) {
        this.__db = database;
        this.__insertionAdapterOfLocalizationText = new d0<LocalizationText>(database) {
            @Override
            public String c() {
                // OR REPLACE means an entity whose id already exists overwrites that row instead
                // of failing.
                return "INSERT OR REPLACE INTO `LocalizationText` (`id`,`value`,`key`) VALUES (?,?,?)";
            }
        };
        this.__deletionAdapterOfLocalizationText = new c0<LocalizationText>(database) {
            @Override
            public String c() {
                return "DELETE FROM `LocalizationText` WHERE `id` = ?";
            }
        };
        this.__updateAdapterOfLocalizationText = new c0<LocalizationText>(database) {
            @Override
            public String c() {
                return "UPDATE OR ABORT `LocalizationText` SET `id` = ?,`value` = ?,`key` = ? WHERE `id` = ?";
            }
        };
        this.__preparedStmtOfDelete = new w0(database) {
            @Override
            public String c() {
                // Removes every row in the table, not just the rows of particular entities.
                return "DELETE FROM LocalizationText";
            }
        };
    }

    @Override
    public void insert(LocalizationText... texts) {
        this.__db.b();
        p0 database = this.__db;
        database.a();
        x autoCloser = database.mAutoCloser;
        if (autoCloser == null) {
            database.e();
        } else {
            autoCloser.a(sqliteDb -> database.a(sqliteDb));
        }
        try {
            // The transaction is marked successful only after every text is written. If any insert
            // throws, the mark is skipped and none of them are kept.
            this.__insertionAdapterOfLocalizationText.a(texts);
            this.__db.mOpenHelper.getWritableDatabase().setTransactionSuccessful();
        } finally {
            this.__db.c();
        }
    }

    @Override
    public void delete() {
        this.__db.b();
        // The statement is obtained before the transaction. On failure it is handed back before
        // the exception is rethrown.
        f_2 statement = this.__preparedStmtOfDelete.a();
        p0 database = this.__db;
        database.a();
        x autoCloser = database.mAutoCloser;
        if (autoCloser == null) {
            database.e();
        } else {
            autoCloser.a(sqliteDb -> database.a(sqliteDb));
        }
        try {
            statement.executeUpdateDelete();
            this.__db.mOpenHelper.getWritableDatabase().setTransactionSuccessful();
        } catch (Throwable e) {
            this.__db.c();
            this.__preparedStmtOfDelete.a(statement);
            throw e;
        }
        this.__db.c();
        // Release the shared statement so it can be reused
        w0 deleteStatement = this.__preparedStmtOfDelete;
        // The lock is cleared only when this call received the shared statement.
        if (statement == deleteStatement.mStmt) {
            deleteStatement.mLock.set(false);
        }
    }

    @Override
    public List<LocalizationText> getAll() {
        s0 query = s0.a("SELECT * FROM LocalizationText", 0);
        this.__db.b();
        Cursor cursor = d.u.z0.b.a(this.__db, query, false, null);
        try {
            int idIndex = d.u.z0.a.a(cursor, "id");
            int valueIndex = d.u.z0.a.a(cursor, "value");
            int keyIndex = d.u.z0.a.a(cursor, "key");
            // Sized from the row count, so the list never grows while it is being filled.
            ArrayList<LocalizationText> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                LocalizationText text = new LocalizationText();
                text.id = cursor.getInt(idIndex);
                // value and key are nullable TEXT columns; a SQL NULL stays null in the field.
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
            query.b();
        }
    }

    @Override
    public LocalizationText findByKey(String key) {
        LocalizationText localizationText;
        // No index makes key unique. If rows share a key, LIMIT 1 returns one of them with no
        // guaranteed order.
        s0 query = s0.a("SELECT * FROM LocalizationText WHERE `key` = ? LIMIT 1", 1);
        // A NULL bound here compares as NULL in SQL, so findByKey(null) always returns null, even
        // when rows have a null key.
        if (key == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, key);
        }
        this.__db.b();
        Cursor cursor = d.u.z0.b.a(this.__db, query, false, null);
        try {
            int idIndex = d.u.z0.a.a(cursor, "id");
            int valueIndex = d.u.z0.a.a(cursor, "value");
            int keyIndex = d.u.z0.a.a(cursor, "key");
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
            cursor.close();
            query.b();
        }
    }
}
