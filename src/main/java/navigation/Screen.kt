/*
 * A navigation target identified by the string that getScreenKey returns.
 */
package navigation

interface Screen {

    fun getScreenKey(): String

}
