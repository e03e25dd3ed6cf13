package navigation

/**
 * Carries a nullable target screen; data class equality compares that screen.
 */
internal data class BackTo(val screen: Screen?) : Command
