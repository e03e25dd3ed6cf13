package navigation

/**
 * Implementations supply the string key used to identify the screen.
 */
internal interface Screen {

    fun getScreenKey(): String

}
