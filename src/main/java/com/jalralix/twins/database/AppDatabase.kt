/*
 * Room database with two tables, one for Level2 rows and one for LevelStats rows, at schema
 * version 2 with its schema exported; callers reach the data only through the two abstract DAO
 * getters, which Room implements.
 */
package com.jalralix.twins.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import app.levels.LevelDao

import app.levels.LevelStatsDao

import app.levels.entities.Level2
import app.levels.entities.LevelStats

import com.jalralix.twins.seasons.SeasonsDefaults

@Database(
    entities = [
        Level2::class,
        LevelStats::class
    ],
    version = 2,
    exportSchema = true
)
/**
 * SeasonsDefaults supplies the conversions for column types Room cannot store directly.
 */
@TypeConverters(SeasonsDefaults::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun levelDao(): LevelDao
    abstract fun levelStatsDao(): LevelStatsDao

    companion object
}
