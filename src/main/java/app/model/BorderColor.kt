/*
 * Border colors, each paired with its lowercase string value.
 */
package app.model

enum class BorderColor(val value: String) {
    WHITE("white"),
    YELLOW("yellow"),
    GREEN("green"),
    BLUE("blue"),
    VIOLET("violet");

    companion object
}
