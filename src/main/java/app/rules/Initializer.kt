package app.rules

/**
 * One step of the app's start; App runs every one of ItemRegistry.rules in order.
 */
interface Initializer {
    fun initialize()
}
