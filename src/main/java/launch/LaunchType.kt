package launch

/**
 * Why the pause dialog opened: a fresh start of the app, a return to it, the player's own pause, or
 * the tutorial.
 */
enum class LaunchType {
    COLD_LAUNCH,
    HOT_LAUNCH,
    MANUAL,
    TUTORIAL
}
