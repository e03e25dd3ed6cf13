/*
 * Holds a notification's integer message, optional integer title and string id.
 */
package app.notifications.daily

data class DailyNotificationInfo(
    val message: Int,
    val title: Int?,
    val id: String
)
