package analytics

/**
 * Adds the notification the app was launched from (the launch label) under "notification_id";
 * a launch without one is sent as "none".
 */
fun AnalyticEvent.putNotificationId(notificationId: String?) {
    putString("notification_id", notificationId ?: "none")
}
