package com.jalralix.twins.notifications

import android.app.AlarmManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralix.twins.activity.MainActivity
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Reminder alarms follow the activity to the background and back (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class RemindersTest {

    @Test
    fun goingToTheBackgroundSetsTheRemindersAndComingBackClearsThem() {
        val alarms = shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(AlarmManager::class.java))
        val activity = launchMainActivity()
        idleMainLooper(1000)
        assertEquals(0, alarms.scheduledAlarms.size)

        activity.pause().stop()
        idleMainLooper(1000)
        // A new player: the two tutorial reminders, the morning one, the three daily slots, welcome back and the daily gift.
        val types = alarms.scheduledAlarms.map { shadowOf(it.operation).savedIntent.getIntExtra("EXTRA_NOTIFICATION_TYPE", -1) }
        assertTrue(types.containsAll(listOf(NotificationType.TUTOR_NOT_FINISHED15, NotificationType.TUTOR_NOT_FINISHED24,
            NotificationType.MORNING, NotificationType.DAILY_RANDOM_FIRST, NotificationType.DAILY_RANDOM_SECOND,
            NotificationType.DAILY_RANDOM_THIRD, NotificationType.WELCOME_BACK, NotificationType.DAILY_GIFT).map { it.value }))

        activity.start().resume()
        idleMainLooper(1000)
        assertEquals(0, alarms.scheduledAlarms.size)
    }
}
