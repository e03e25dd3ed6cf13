package com.jalralix.twins.notifications

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralix.twins.activity.MainActivity
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.launchMainActivity
import com.jalralix.twins.activity.storeReturningPlayer
import com.jalralix.twins.core.App
import com.jalralix.twins.game.view.GameFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import tile.connect.matching.game.R

/** A reminder's alarm, fired, through the receiver and its worker to a notification, and the tap on it. */
@RunWith(AndroidJUnit4::class)
class ReminderNotificationTest {

    @Test
    fun aFiredReminderPostsItsNotificationAndItsTapOpensTheGame() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // WorkManager runs jobs only in the app's default process (shared/notes/host.md).
        app.applicationInfo.processName = app.packageName
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        storeReturningPlayer()
        launchMainActivity().pause().stop()
        idleMainLooper(1000)

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val morning = alarms.scheduledAlarms.first {
            shadowOf(it.operation).savedIntent.getIntExtra("EXTRA_NOTIFICATION_TYPE", -1) == NotificationType.MORNING.value
        }
        alarms.fireAlarm(morning)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        idleMainLooper(30_000) { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals(app.getString(R.string.notification_morning_1_title), shadowOf(notification).contentTitle)

        notification.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        val activity = launchMainActivity(opened).get()
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) }
        idleMainLooper(30_000) { screen() is GameFragment }
        assertTrue(screen() is GameFragment)
    }
}
