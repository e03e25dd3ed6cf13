package navigation

/**
 * Requires a non-null screen; data class equality compares the screen.
 */
internal data class Replace(val screen: Screen) : Command
