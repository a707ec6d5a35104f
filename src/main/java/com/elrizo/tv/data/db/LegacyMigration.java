/*
 * Builds the process's single Room database on first use and keeps it in MuskDatabase.instance,
 * registering a migration for each version step from 1 to 12. A stored instance is returned
 * without locking. Otherwise the method locks this object and checks again, so two first calls on
 * the same object cannot both build a database.
 */
package com.elrizo.tv.data.db;

import android.content.Context;

import androidx.room.Room;

import com.elrizo.tv.data.db.MuskDatabase;

/**
 * MuskDatabase's companion: opens the one database of the process, migrating a database of any
 * earlier version step by step up to 12.
 */
public final class LegacyMigration {
    public final int mode;

    public LegacyMigration(int mode) {
        this.mode = mode;
    }

    public final MuskDatabase getInstance(Context context) {
        MuskDatabase database = MuskDatabase.instance;
        if (database != null) {
            return database;
        }
        synchronized (this) {
            if (MuskDatabase.instance == null) {
                // The application context is passed so that the database does not keep the
                // caller's activity alive.
                MuskDatabase.instance = Room.databaseBuilder(context.getApplicationContext(), MuskDatabase.class, "elrizo.db")
                        .addMigrations(MuskDatabase.MIGRATION_1_2, MuskDatabase.MIGRATION_2_3, MuskDatabase.MIGRATION_3_4,
                                MuskDatabase.MIGRATION_4_5, MuskDatabase.MIGRATION_5_6, MuskDatabase.MIGRATION_6_7,
                                MuskDatabase.MIGRATION_7_8, MuskDatabase.MIGRATION_8_9, MuskDatabase.MIGRATION_9_10,
                                MuskDatabase.MIGRATION_10_11, MuskDatabase.MIGRATION_11_12)
                        .build();
            }
            return MuskDatabase.instance;
        }
    }
}
