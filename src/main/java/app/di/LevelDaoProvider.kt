/*
 * Supplies the level DAO on demand: each get call fetches the database from its provider and asks
 * it for the DAO.
 */
package app.di

import app.levels.LevelDao
import com.jalralix.twins.database.AppDatabase
import dagger.internal.Preconditions
import javax.inject.Provider

class LevelDaoProvider(
    private val module: StatsModule,
    private val databaseProvider: Provider<AppDatabase>
) : Provider<LevelDao> {

    override fun get(): LevelDao = provideLevelDao(module, databaseProvider.get())

    companion object {

        fun provideLevelDao(module: StatsModule, database: AppDatabase): LevelDao {
            val levelDao = database.levelDao()
            // Throws instead of letting a null DAO from the database reach the caller.
            Preconditions.checkNotNullFromProvides(levelDao)
            return levelDao
        }
    }
}
