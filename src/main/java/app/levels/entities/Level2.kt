package app.levels.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the LEVELS table. Fields are plain JVM fields because the hand-written DAO parts
 * (LevelInsertionAdapter, LevelUpdateAdapter) read them directly.
 */
@Entity(tableName = "LEVELS")
data class Level2(
    @JvmField val levelIndex: Int,
    @JvmField val attempts: Int,
    @JvmField val isBundled: Boolean,
    @JvmField val isComplete: Boolean,
    @PrimaryKey @JvmField val id: String
)
