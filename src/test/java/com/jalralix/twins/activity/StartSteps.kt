package com.jalralix.twins.activity

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import com.jalralix.twins.core.App
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper in 100 ms steps, with a little real time for the app's own threads (the video player's,
 * the IO dispatcher's), until [done] or [millis] pass.
 */
fun idleMainLooper(millis: Long, done: () -> Boolean = { false }) {
    for (step in 0 until millis / 100) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

/** Stores what a returning player has: the tutorial done and the GDPR consent given. */
fun storeReturningPlayer() {
    val app = ApplicationProvider.getApplicationContext<App>()
    val component = (app as GeneratedComponentManagerHolder).componentManager().generatedComponent() as AppComponent
    runBlocking { component.analyticsProvider.get().setTutorialCompleted(true) }
    app.getSharedPreferences("gdpr", Context.MODE_PRIVATE).edit().putBoolean("granted", true).commit()
}

/** Answers the activity's last permission request (the notification permission) with a denial. */
fun denyLastPermissionRequest(activity: Activity) {
    val request = shadowOf(activity).lastRequestedPermission
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
}
