/*
 * Gives each notification kind a unique integer, which the receiver matches against the broadcast
 * extra. The values do not follow declaration order.
 */
package com.jalralix.twins.notifications

enum class NotificationType(val value: Int) {
    MORNING(1),
    DAILY_RANDOM_FIRST(2),

    DAILY_RANDOM_SECOND(10),
    DAILY_RANDOM_THIRD(11),

    WELCOME_BACK(3),
    LEVEL1_NOT_FINISHED(4),
    LEVEL2_NOT_FINISHED(5),
    TUTOR_NOT_FINISHED15(6),
    TUTOR_NOT_FINISHED24(7),
    NOT_START_PLAYING15(8),
    NOT_START_PLAYING24(9),
    DAILY_GIFT(12),
    CHEST(13);

    companion object
}
