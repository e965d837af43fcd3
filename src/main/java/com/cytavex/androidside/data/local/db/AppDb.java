package com.cytavex.androidside.data.local.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.localization.db.LocalizationTextDao;

/**
 * The app's Room database of localization texts, one instance per process. Room builds it as
 * AppDb_Impl.
 */
public abstract class AppDb extends RoomDatabase {

    private static volatile AppDb instance;

    public abstract LocalizationTextDao localizationTextDao();

    public static AppDb getDatabase(Context context) {
        if (instance == null) {
            synchronized (AppDb.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDb.class, "cytavex_db").build();
                }
            }
        }
        return instance;
    }
}
