package launch

/** How the game screen came back to the player: a fresh start of the app or a return to it. */
enum class LaunchType {
    COLD_LAUNCH,
    HOT_LAUNCH
}
