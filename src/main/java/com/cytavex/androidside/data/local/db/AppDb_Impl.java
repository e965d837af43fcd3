/*
 * Supplies Room's open helper, invalidation tracker and DAO for AppDb. createOpenHelper wraps
 * LocalizationTextSchemaDelegate at version 1 in a RoomOpenHelper checked against IDENTITY_HASH.
 * When the database opens, the delegate calls onOpenDatabase, which stores the connection and
 * starts invalidation tracking. localizationTextDao creates one DAO per database on first use, and
 * clearAllTables empties the LocalizationText table.
 */
package com.cytavex.androidside.data.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.localization.db.LocalizationTextDao;
import app.localization.db.LocalizationTextDao_Impl;
import app.localization.db.LocalizationTextSchemaDelegate;

import java.util.HashMap;

/**
 * AppDb as Room builds it (written by hand in the shape of Room's generated code: this build runs
 * no room-compiler; the schema is in LocalizationTextSchemaDelegate).
 */
public final class AppDb_Impl extends AppDb {

    /**
     * Passed as both the current and the legacy hash. RoomOpenHelper compares it with the hash
     * stored in the database file, so it must change together with the schema the delegate
     * creates.
     */
    public static final String IDENTITY_HASH = "4f2c8e6d1a9b3c7e5d0f2a4b6c8e1d3f";

    private volatile LocalizationTextDao _localizationTextDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration,
                new LocalizationTextSchemaDelegate(this, 1), IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are registered. Observers are told about changes to
        // LocalizationText only.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "LocalizationText");
    }

    @Override
    public void clearAllTables() {
        // The delete and the vacuum block, so calling this on the main thread throws.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `LocalizationText`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Sits in finally, so the checkpoint runs even if the delete fails. Flushing the
            // write-ahead log first lets VACUUM reclaim the freed pages, and VACUUM cannot run
            // inside a transaction, hence the check below.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /** Called by the schema delegate when the database is opened. */
    public void onOpenDatabase(SupportSQLiteDatabase db) {
        // Queries run through mDatabase, so it is set before the tracker is initialised on the
        // same connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public LocalizationTextDao localizationTextDao() {
        // Double-checked locking on a volatile field: once the DAO exists, callers return here
        // without taking the lock.
        if (_localizationTextDao != null) {
            return _localizationTextDao;
        }
        synchronized (this) {
            if (_localizationTextDao == null) {
                _localizationTextDao = new LocalizationTextDao_Impl(this);
            }
            return _localizationTextDao;
        }
    }
}
