package app.di

/**
 * Module instance of the database bindings; DatabaseModule and LevelDaoProvider take it.
 */
class StatsModule
