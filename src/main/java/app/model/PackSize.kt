/*
 * Three pack sizes, each paired with its lowercase string value.
 */
package app.model

enum class PackSize(val value: String) {
    SMALL("small"),
    MEDIUM("medium"),
    LARGE("large");

    companion object
}
