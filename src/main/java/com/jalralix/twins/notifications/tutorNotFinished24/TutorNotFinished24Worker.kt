/*
 * Background work that posts one rich-style notification, built from two string resources and
 * marked with the tutorial-not-finished type, and then reports success. WorkManager creates it
 * through Hilt's assisted injection, which supplies the context and parameters, while the
 * publisher is injected normally.
 */
package com.jalralix.twins.notifications.tutorNotFinished24

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.jalralix.twins.notifications.NotificationType
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.notification.NotificationInfo
import app.notification.NotificationPublisher
import app.notification.NotificationStyle
import tile.connect.matching.game.R

@HiltWorker
class TutorNotFinished24Worker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val showNotificationManager: NotificationPublisher
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val title: String = showNotificationManager.app.getString(R.string.not_finished_tutorial_2_title)
        val subtitle: String = showNotificationManager.app.getString(R.string.not_finished_tutorial_2_subtitle)
        // The publisher also provides the app object used to look up the strings above. The
        // integers 106 and 5 are passed to it as given, along with the info and the type.
        showNotificationManager.showNotification(
            NotificationInfo(
                "not_finished_tutor_24h",
                title,
                subtitle,
                null,
                NotificationStyle.Rich,
                null
            ),
            106,
            5,
            NotificationType.TUTOR_NOT_FINISHED24
        )
        // Success is reported once the publish call returns, so nothing here asks WorkManager to
        // retry.
        return Result.success()
    }
}
