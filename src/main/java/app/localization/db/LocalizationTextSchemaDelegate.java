package app.localization.db;

import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.cytavex.androidside.data.local.db.AppDb_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Compares the LocalizationText table found in the database with the shape this code expects, and
 * returns the outcome with a message showing both shapes.
 */
public class LocalizationTextSchemaDelegate extends RoomOpenHelper.Delegate {
    public final AppDb_Impl db;

    public LocalizationTextSchemaDelegate(AppDb_Impl appDb, int version) {
        super(version);
        this.db = appDb;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `LocalizationText` (`id` INTEGER NOT NULL, `value` TEXT, `key` TEXT, PRIMARY KEY(`id`))");
        database.execSQL(RoomMasterTable.CREATE_QUERY);
        database.execSQL(RoomMasterTable.createInsertQuery(AppDb_Impl.IDENTITY_HASH));
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase database) {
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
        // Expected shape: id is an INTEGER NOT NULL column and the first primary-key column; value
        // and key are nullable TEXT; there are no foreign keys or indices. Any schema change must
        // be mirrored here, or the comparison below fails.
        HashMap hashMap = new HashMap(3);
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
        hashMap.put("value", new TableInfo.Column("value", "TEXT", false, 0, (String) null, 1));
        hashMap.put("key", new TableInfo.Column("key", "TEXT", false, 0, (String) null, 1));
        TableInfo expected = new TableInfo("LocalizationText", hashMap, new HashSet(0), new HashSet(0));

        // The table as it exists in the database
        TableInfo found = TableInfo.read(database, "LocalizationText");
        if (expected.equals(found)) {
            return new RoomOpenHelper.ValidationResult(true, (String) null);
        }
        // The message names the table and prints both shapes so a mismatch can be diagnosed.
        return new RoomOpenHelper.ValidationResult(false, "LocalizationText(com.cytavex.androidside.data.local.db.LocalizationText).\n Expected:\n" + expected + "\n Found:\n" + found);
    }
}
