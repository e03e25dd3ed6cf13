/*
 * Shows the tutorial reminder only when the stored flag read from GeneralDataStore is false, then
 * writes true through SetTutorialNotFinished15Action. The check suspends on a single read of a
 * Local15TutorialFlow built over the DataStore's data, so the decision uses the value stored when
 * the work runs, not when it was enqueued. Extending CoroutineWorker lets doWork suspend for both
 * that read and the write.
 */
package com.jalralix.twins.notifications.tutorNotFinished15

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.jalralix.twins.notifications.NotificationType
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.notification.NotificationInfo
import app.notification.NotificationPublisher
import app.notification.NotificationStyle
import app.prefs.GeneralDataStore
import app.prefs.Local15TutorialFlow
import app.prefs.SetTutorialNotFinished15Action
import tile.connect.matching.game.R

@HiltWorker
class TutorNotFinished15Worker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val showNotificationManager: NotificationPublisher,
    private val generalDataStore: GeneralDataStore
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // Both the raw data flow and the store itself are passed to build the Boolean flow that is
        // read below.
        val local15TutorialFlow = Local15TutorialFlow(
            generalDataStore.dataStore.data,
            generalDataStore
        )
        // first() takes one emitted value and stops collecting; if the flow completes without
        // emitting, it throws NoSuchElementException and the work fails.
        val isFinished = local15TutorialFlow.first()
        // When the value is true, nothing is shown or written, yet the worker still reports
        // success.
        if (!isFinished) {
            with(showNotificationManager) {
                val title = app.getString(R.string.not_finished_tutorial_1_title)
                val body = app.getString(R.string.not_finished_tutorial_1_subtitle)

                showNotification(
                    NotificationInfo(
                        "not_finished_tutor_15m",
                        title,
                        body,
                        null,
                        NotificationStyle.Rich,
                        null
                    ),
                    105,
                    5,
                    NotificationType.TUTOR_NOT_FINISHED15
                )
                // The store write runs on Dispatchers.IO. It happens only after showNotification
                // returns, so an exception while posting leaves the flag unwritten.
                withContext(Dispatchers.IO) {
                    SetTutorialNotFinished15Action(generalDataStore, true)()
                }
            }
        }
        return Result.success()
    }
}
