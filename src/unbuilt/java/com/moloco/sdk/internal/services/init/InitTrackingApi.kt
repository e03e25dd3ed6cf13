/*
 * Sends one tracking URL reporting whether SDK initialization succeeded. reportInit logs the
 * result, maps the region to a regional host, and adds the package name, a true or false status
 * and, for a failure, its integer error code. It then hands the URL string to the persistent
 * transport. Exceptions raised along the way are logged rather than thrown.
 */
package com.moloco.sdk.internal.services.init

import android.net.Uri
import com.moloco.sdk.Init.SDKInitResponse
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.TrackingResult
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport

private const val TAG = "InitTrackingApi"

internal class InitTrackingApi(
    private val packageName: String,
    httpRequestClient: PersistentHttpRequest,
) : InitSingleService {
    private val httpClient: PersistentTransport = httpRequestClient

    @Suppress("TooGenericExceptionCaught")
    override fun reportInit(result: TrackingResult<Unit, Int>, region: SDKInitResponse.Region) {
        try {
            result.logTrackingResult()

            // ASIA and INDIA share the asia host; any other region returns before anything is
            // sent.
            val regionPath = when (region) {
                SDKInitResponse.Region.US -> "us"
                SDKInitResponse.Region.EU -> "eu"
                SDKInitResponse.Region.ASIA, SDKInitResponse.Region.INDIA -> "asia"
                else -> return
            }
            val endpoint = "https://noti-{{region}}.sdk-tracking.example/sdk/init".replace("{{region}}", regionPath)

            // For example, a failure with error 7 in EU for package a.b gives host noti-eu and
            // query package_name=a.b&status=false&err_code=7; a success has status=true and no
            // err_code.
            val uriBuilder = Uri.parse(endpoint)
                .buildUpon()
                .appendQueryParameter("package_name", packageName)
                .appendQueryParameter("status", if (result is TrackingResult.Success) "true" else "false")

            // Only append error code if it's present
            val uri = (result as? TrackingResult.Failure)
                ?.error
                ?.let { code ->
                    uriBuilder.appendQueryParameter("err_code", code.toString())
                }
                ?.build()
                ?: uriBuilder.build()

            httpClient.send(uri.toString())
        } catch (e: Exception) {
            MolocoLogger.error(TAG, "invoke()", e)
        }
    }

    private companion object {
        fun TrackingResult<Unit, Int>.logTrackingResult() {
            when (this) {
                is TrackingResult.Success -> MolocoLogger.debug(TAG, "Reporting InitTracking success")
                is TrackingResult.Failure -> MolocoLogger.debug(TAG, "Reporting InitTracking failure: $error")
            }
        }
    }
}
