/*
 * Looks up the system ConnectivityManager from a context. If the service is missing, the cast
 * throws.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.adapter

import android.content.Context
import android.net.ConnectivityManager

internal object ConnectivityUtils {
    fun getConnectivityManager(context: Context): ConnectivityManager {
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
}
