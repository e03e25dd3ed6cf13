/*
 * Holds the text shown in an alert dialog and its buttons.
 */
package app.popup

data class AlertInfo(
    val title: String?,
    val message: String,
    val closeBtn: String,
    val actionBtn: String?
)
