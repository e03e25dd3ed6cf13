/*
 * Builds the app's Room database in a file named app_database, registering
 * LevelsMigration.MIGRATION_1_2 on the builder before build().
 */
package app.di

import android.app.Application
import androidx.room.Room
import com.jalralix.twins.database.AppDatabase
import dagger.internal.Preconditions
import db.migrations.LevelsMigration

object DatabaseModule {

    private const val DATABASE_NAME = "app_database"

    fun provideDatabase(module: StatsModule, app: Application): AppDatabase {
        val database = Room.databaseBuilder(app, AppDatabase::class.java, DATABASE_NAME)
            .addMigrations(LevelsMigration.MIGRATION_1_2)
            .build()
        // checkNotNullFromProvides throws if null would be handed to the graph.
        return Preconditions.checkNotNullFromProvides(database)
    }
}
