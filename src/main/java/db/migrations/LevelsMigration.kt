/*
 * Rebuilds the LEVELS table as a Room migration between the given versions by creating a new
 * table, copying rows into it, dropping the old table and renaming the new one.
 */
package db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class LevelsMigration(start: Int, end: Int) : Migration(start, end) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE LEVELS_NEW (id TEXT NOT NULL PRIMARY KEY, isBundled INTEGER NOT NULL, isComplete INTEGER NOT NULL, levelIndex INTEGER NOT NULL, attempts INTEGER NOT NULL)")
        // Only these five columns are copied; any other column of the old table is not carried
        // over.
        database.execSQL("INSERT INTO LEVELS_NEW(id,isBundled,isComplete,levelIndex,attempts) SELECT id,isBundled,isComplete,levelIndex,attempts FROM LEVELS;")
        database.execSQL("DROP TABLE  LEVELS;")
        database.execSQL("ALTER TABLE 'LEVELS_NEW' RENAME TO 'LEVELS';")
    }

    companion object {
        val MIGRATION_1_2 = LevelsMigration(1, 2)
    }
}
