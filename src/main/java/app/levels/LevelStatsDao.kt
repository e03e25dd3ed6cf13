/*
 * Room data access for per-level stats keyed by levelId. It offers a one-shot read and an
 * observable read, both null when no row exists, and an insert that replaces any existing row.
 */
package app.levels

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.levels.entities.LevelStats
import kotlinx.coroutines.flow.Flow

@Dao
interface LevelStatsDao {
    @Query("SELECT * FROM LEVEL_STATS  WHERE levelId=:levelId")
    suspend fun getStatsForLevel(levelId: String): LevelStats?

    @Query("SELECT * FROM LEVEL_STATS  WHERE levelId=:levelId")
    fun observeStatsForLevel(levelId: String): Flow<LevelStats?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStats(stats: LevelStats)
}
