/*
 * Selects the layout below Android 12: the Default big-text builder or the Rich custom view.
 */
package app.notification

enum class NotificationStyle {
    Default,
    Rich,
}
