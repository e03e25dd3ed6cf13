/*
 * There are two states, cold and hot, each carrying a lowercase key.
 */
package app.di2

enum class Temperature(val key: String) {
    COLD("cold"),
    HOT("hot")
}
