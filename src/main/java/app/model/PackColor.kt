/*
 * Pack colors, each paired with its lowercase string value; gray replaces white.
 */
package app.model

enum class PackColor(val value: String) {
    GRAY("gray"),
    YELLOW("yellow"),
    GREEN("green"),
    BLUE("blue"),
    VIOLET("violet");

    companion object
}
