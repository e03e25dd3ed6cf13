package app.levels.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the LEVEL_STATS table: the highest number recorded for a level.
 */
@Entity(tableName = "LEVEL_STATS")
data class LevelStats(
    @PrimaryKey val levelId: String,
    val levelNumber: Int
) {
    /** The recorded number is the level's best points: GameViewModel hands its points to updateLevelStats. */
    val points: Int get() = levelNumber
}
