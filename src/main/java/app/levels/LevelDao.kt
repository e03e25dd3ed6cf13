/*
 * Room data access for the LEVELS table, where levelIndex orders the levels starting from 0. Reads
 * come as one-shot suspend calls or as Flows that re-emit when the table changes. Writes mark
 * levels complete, replace rows by key and store per-level attempt counts, and runInTransaction
 * groups several calls atomically.
 */
package app.levels

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.levels.entities.Level2
import kotlinx.coroutines.flow.Flow

@Dao
interface LevelDao {
    @Query("SELECT * FROM LEVELS ORDER BY levelIndex")
    suspend fun getAllLevels(): List<Level2>

    @Query("SELECT * FROM LEVELS ORDER BY levelIndex")
    fun observeAllLevels(): Flow<List<Level2>>

    @Query("SELECT * FROM LEVELS WHERE id=:levelId")
    fun observeLevel(levelId: String): Flow<Level2>

    @Query("SELECT * FROM LEVELS WHERE id=:levelId")
    suspend fun getLevelById(levelId: String): Level2?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLevels(levels: List<Level2>)

    @Query("DELETE FROM LEVELS ")
    suspend fun deleteAllLevels()

    /**
     * from and to are one-based and inclusive: from=1, to=3 returns levelIndex 0, 1 and 2.
     */
    @Query("SELECT * FROM LEVELS  WHERE levelIndex>=:from-1 AND levelIndex<=:to-1 ORDER BY levelIndex")
    fun observeLevelRange(from: Int, to: Int): Flow<List<Level2>>

    /**
     * The comparison is strictly less: completeBefore=3 marks levelIndex 0, 1 and 2.
     */
    @Query("UPDATE LEVELS SET isComplete=1 WHERE levelIndex < :completeBefore")
    suspend fun markCompleteBefore(completeBefore: Int)

    @Query("UPDATE LEVELS SET isComplete=1 WHERE id = :levelId")
    suspend fun markLevelComplete(levelId: String)

    @Query("SELECT COUNT(*) FROM LEVELS ")
    suspend fun countLevels(): Int

    // Get the first incomplete level
    @Query("SELECT * FROM LEVELS WHERE isComplete=0 ORDER BY levelIndex LIMIT 1")
    suspend fun getFirstIncompleteLevel(): Level2?

    // Count how many levels are complete
    @Query("SELECT COUNT(*) FROM LEVELS WHERE isComplete=1")
    suspend fun countCompletedLevels(): Int

    /**
     * This is not suspend, so the query runs on the calling thread.
     */
    @Query("SELECT * FROM LEVELS ORDER BY levelIndex DESC LIMIT 1")
    fun getLastLevel(): Level2?

	@Query("SELECT attempts  FROM LEVELS WHERE id=:levelId")
	suspend fun getAttempts(levelId: String): Int

	@Query("UPDATE LEVELS SET attempts=:attempts WHERE id = :levelId")
	suspend fun updateAttempts(levelId: String, attempts: Int)

    /**
     * Returns the row at levelIndex+1, or null past the last level.
     */
    @Query("SELECT * FROM LEVELS WHERE levelIndex=1+:levelIndex")
    suspend fun getNextLevel(levelIndex: Int): Level2?

    @Query("SELECT * FROM LEVELS WHERE levelIndex=0")
    suspend fun getFirstLevel(): Level2?

	@Transaction
	suspend fun <R> runInTransaction(block: suspend LevelDao.() -> R): R {
		// @Transaction makes every DAO call inside block part of one transaction.
		return block()
	}
    }
