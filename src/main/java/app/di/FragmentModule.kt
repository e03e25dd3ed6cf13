package app.di

/**
 * Module instance that each ActivityComponent2 is built with.
 */
class FragmentModule
