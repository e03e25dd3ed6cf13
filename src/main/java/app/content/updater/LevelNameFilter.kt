/*
 * Accepts a path only if it ends in "Level", one or more digits and ".json".
 */
package app.content.updater

import java.util.regex.Pattern

class LevelNameFilter(val owner: LevelValidator) : (String) -> Boolean {
    override fun invoke(path: String): Boolean {
        val regex = Pattern.compile(".*Level\\d+\\.json")
        // The whole path must fit, so "Level7.json.bak" fails.
        return regex.matcher(path).matches()
    }

}
