/*
 * Defines three daily time windows, each tied to its own notification type, request code and
 * notification id.
 */
package app.notifications.daily

import com.jalralix.twins.notifications.NotificationType

enum class DailyTimeSlot(
    val id: Int,
    val fromHour: Int,
    val fromMinutes: Int,
    val toHour: Int,
    val toMinutes: Int,
    val notificationRequestCode: Int,
    val notificationType: NotificationType,
    val notificationId: Int
) {
    /**
     * Covers 8:00 to 12:00; the windows meet end to start, ending with EVENING at 20:30.
     */
    MORNING(1,  8,  0, 12, 0,  101, NotificationType.DAILY_RANDOM_FIRST,  100),
    LAUNCH(2,  12,  0, 16, 0,  109, NotificationType.DAILY_RANDOM_SECOND,  101),
    EVENING(3, 16,  0, 20, 30,  110, NotificationType.DAILY_RANDOM_THIRD,  102);

    companion object
}
