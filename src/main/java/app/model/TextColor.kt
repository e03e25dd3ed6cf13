/*
 * Text colors, each paired with the lowercase string used for it.
 */
package app.model

enum class TextColor(val value: String) {
    WHITE("white"),
    YELLOW("yellow"),
    GREEN("green"),
    BLUE("blue"),
    VIOLET("violet");

    companion object
}
