/*
 * Creates, validates and opens the two-table SQLite schema behind AppDatabase, and hands out its
 * two DAOs. createOpenHelper wraps a RoomOpenHelper delegate. Its callbacks create or drop LEVELS
 * and LEVEL_STATS, check them against the expected columns after a migration, and on open keep the
 * database and start invalidation tracking. createInvalidationTracker watches the same two tables.
 * clearAllTables empties both tables in one transaction. levelDao and levelStatsDao each build
 * their DAO lazily, once per database instance.
 */
package com.jalralix.twins.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.levels.LevelDao;
import app.levels.LevelDao2;
import app.levels.LevelStatsDao;
import app.levels.LevelStatsDao2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The part of AppDatabase that Room's processor would generate; Room.databaseBuilder finds it by
 * name. Version 2 schema: LEVELS as left by LevelsMigration.MIGRATION_1_2, and LEVEL_STATS.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Set only by levelDao(). It is volatile so that the unlocked first read in that method sees a
     * fully built DAO published by another thread.
     */
    private volatile LevelDao _levelDao;
    private volatile LevelStatsDao _levelStatsDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // Delegate(2) declares schema version 2, which RoomOpenHelper compares with the file's
        // version to choose between creating, migrating or recreating. The two identical strings
        // passed after the delegate are the identity and legacy hashes it checks against
        // room_master_table on open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // These column definitions must match what onValidateSchema expects, or validation
                // after a later migration reports a mismatch.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LEVELS` (`id` TEXT NOT NULL, `isBundled` INTEGER NOT NULL, `isComplete` INTEGER NOT NULL, `levelIndex` INTEGER NOT NULL, `attempts` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `LEVEL_STATS` (`levelId` TEXT NOT NULL, `levelNumber` INTEGER NOT NULL, PRIMARY KEY(`levelId`))");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                // A single fixed row stores the identity hash, and INSERT OR REPLACE keeps it to
                // one row. RoomOpenHelper reads it on each open to detect a schema that differs
                // from this code.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ad1bda40835733f0a664afb8682acc85')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `LEVELS`");
                db.execSQL("DROP TABLE IF EXISTS `LEVEL_STATS`");
                // mCallbacks is read once into a local, so the null check and the loop see the
                // same list.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        // Callbacks are told only after both tables are gone.
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // The database is stored and the tracker initialized before user callbacks run, so
                // an onOpen callback can already query through this instance.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            /** Checks both tables against the entities after a migration. */
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // In each Column, true means NOT NULL, the 1 on id is its primary-key position, 0
                // means the column is not in the key, and null means no default value.
                final HashMap<String, TableInfo.Column> _columnsLevels = new HashMap<String, TableInfo.Column>(5);
                _columnsLevels.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLevels.put("isBundled", new TableInfo.Column("isBundled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLevels.put("isComplete", new TableInfo.Column("isComplete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLevels.put("levelIndex", new TableInfo.Column("levelIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLevels.put("attempts", new TableInfo.Column("attempts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoLevels = new TableInfo("LEVELS", _columnsLevels,
                        new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // Reads the live table's actual definition to compare with the expected one.
                final TableInfo _existingLevels = TableInfo.read(db, "LEVELS");
                // The first mismatching table returns at once, so LEVEL_STATS is not checked if
                // LEVELS already failed. The message carries both the expected and the found
                // definitions.
                if (!_infoLevels.equals(_existingLevels)) {
                    return new RoomOpenHelper.ValidationResult(false, "LEVELS(app.levels.entities.Level2).\n"
                            + " Expected:\n" + _infoLevels + "\n"
                            + " Found:\n" + _existingLevels);
                }
                final HashMap<String, TableInfo.Column> _columnsLevelStats = new HashMap<String, TableInfo.Column>(2);
                _columnsLevelStats.put("levelId", new TableInfo.Column("levelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLevelStats.put("levelNumber", new TableInfo.Column("levelNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoLevelStats = new TableInfo("LEVEL_STATS", _columnsLevelStats,
                        new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingLevelStats = TableInfo.read(db, "LEVEL_STATS");
                if (!_infoLevelStats.equals(_existingLevelStats)) {
                    return new RoomOpenHelper.ValidationResult(false, "LEVEL_STATS(app.levels.entities.LevelStats).\n"
                            + " Expected:\n" + _infoLevelStats + "\n"
                            + " Found:\n" + _existingLevelStats);
                }
                // Valid only when both tables matched exactly.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ad1bda40835733f0a664afb8682acc85", "ad1bda40835733f0a664afb8682acc85");
        // The file name comes from the builder configuration, and the open callback above drives
        // creation and migration.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only tables named here can be observed, so a new entity table must be listed too.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LEVELS", "LEVEL_STATS");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, unless main-thread queries were allowed on the
        // builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `LEVELS`");
            _db.execSQL("DELETE FROM `LEVEL_STATS`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run in finally, even after a failed delete. VACUUM is
            // skipped while an outer transaction is still open, because SQLite refuses to vacuum
            // inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // An empty list means the DAO needs no type converters.
        _typeConvertersMap.put(LevelDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(LevelStatsDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs. Upgrades past version 2 depend on migrations given to the
        // builder.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public LevelDao levelDao() {
        // Double-checked locking: once the field is set, callers skip the lock entirely.
        if (_levelDao != null) {
            return _levelDao;
        } else {
            synchronized (this) {
                // Rechecked under the lock so that two threads racing past the first check still
                // create only one LevelDao2.
                if (_levelDao == null) {
                    _levelDao = new LevelDao2(this);
                }
                return _levelDao;
            }
        }
    }

    @Override
    public LevelStatsDao levelStatsDao() {
        if (_levelStatsDao != null) {
            return _levelStatsDao;
        } else {
            synchronized (this) {
                // Same recheck as in levelDao, so only one LevelStatsDao2 is created per database.
                if (_levelStatsDao == null) {
                    _levelStatsDao = new LevelStatsDao2(this);
                }
                return _levelStatsDao;
            }
        }
    }
}
