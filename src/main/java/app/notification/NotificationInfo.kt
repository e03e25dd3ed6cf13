/*
 * Holds the text, style, tap extras and large-icon resource that NotificationPublisher turns into
 * one posted notification.
 */
package app.notification

import android.os.Bundle
import tile.connect.matching.game.R

data class NotificationInfo(
    val notificationId: String,
    val title: String,
    val subtitle: String?,
    val ctaBtnText: String?,
    val type: NotificationStyle,
    val params: Bundle?,
    val iconResId: Int = R.drawable.ic_base_rich_notification
)
