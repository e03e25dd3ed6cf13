/*
 * Stateless static helpers, each of which builds or forwards a value in one step and keeps nothing
 * between calls.
 */
package com.dravavo.z

import android.app.ActivityManager
import android.os.Bundle
import com.applovin.impl.mediation.g_2
import com.inmobi.ads.controllers.a_2
import com.inmobi.media.e5_2

object s5_2 {
    @JvmStatic
    fun a(): ActivityManager.RunningAppProcessInfo {
        // getMyMemoryState fills the passed object in place, so each call creates and returns a
        // new RunningAppProcessInfo.
        val processInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(processInfo)
        return processInfo
    }

    @JvmStatic
    fun b(prefix: g_2, builder: StringBuilder, label: String, payload: Bundle): String {
        // Text already in the builder stays at the front of the result, because the builder is
        // appended to rather than cleared.
        builder.append(g_2.e(prefix))
        builder.append(label)
        builder.append(payload)
        return builder.toString()
    }

    @JvmStatic
    fun c(line: String, client: e5_2, eventId: String) {
        val appContext = a_2.k()
        client.c(appContext, eventId)
    }
}
