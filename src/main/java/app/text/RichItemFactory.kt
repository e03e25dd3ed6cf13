/*
 * Builds a Rich-style NotificationInfo from an id, an icon resource id, a title and a subtitle,
 * and fills the last constructor argument with null.
 */
package app.text

import app.notification.NotificationInfo
import app.notification.NotificationStyle

class RichItemFactory {
    companion object {
        fun createRichItem(
            notificationId: String,
            iconResId: String,
            title: String,
            subtitle: String,
        ): NotificationInfo {
            return NotificationInfo(
                notificationId,
                iconResId,
                title,
                subtitle,
                NotificationStyle.Rich,
                null,
            )
        }
    }
}
