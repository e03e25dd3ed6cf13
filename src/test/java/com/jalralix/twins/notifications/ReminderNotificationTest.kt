/*
 * Puts a returning player in the background and fires the morning reminder. It checks the posted
 * notification's title against the morning string. Then it sends the notification's content intent
 * and builds the activity from the start that Robolectric recorded, so the tap is followed by the
 * intent it really fired.
 */
package com.jalralix.twins.notifications

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralix.twins.activity.MainActivity
import com.jalralix.twins.activity.fireReminder
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.launchMainActivity
import com.jalralix.twins.activity.sendAReturningPlayerToTheBackground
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
        sendAReturningPlayerToTheBackground()

        val notification = fireReminder(NotificationType.MORNING)
        // The title is compared with the first morning string resource.
        assertEquals(app.getString(R.string.notification_morning_1_title), shadowOf(notification).contentTitle)

        notification.contentIntent.send()
        // nextStartedActivity takes the recorded start off Robolectric's list, so it is read once
        // and kept in opened.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        // The activity is built from the recorded intent itself, so its extras reach MainActivity.
        val activity = launchMainActivity(opened).get()
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) }
        // The game check is given as the wait's condition, and the assertion below repeats it once
        // the wait ends.
        idleMainLooper(30_000) { screen() is GameFragment }
        assertTrue(screen() is GameFragment)
    }
}
