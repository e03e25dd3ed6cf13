package com.jalralix.twins.notifications

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.adjust.sdk.Adjust
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The push service as the system starts it, given a new token. */
@RunWith(AndroidJUnit4::class)
class FcmServiceTest {

    @Test
    fun aNewPushTokenIsHandedToAttribution() {
        Robolectric.setupService(FcmService::class.java).onNewToken("new-token")
        assertEquals("new-token", Adjust.getPushToken())
    }
}
