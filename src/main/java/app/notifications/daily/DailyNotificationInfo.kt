package app.notifications.daily

/**
 * A title may be null, but every notification has a message.
 */
data class DailyNotificationInfo(
    val id: String,
    val title: Int?,
    val message: Int
)
