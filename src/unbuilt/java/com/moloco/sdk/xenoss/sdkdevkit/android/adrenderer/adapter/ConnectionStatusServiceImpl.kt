/*
 * Polls the device's active network every 3 seconds and classifies it as a ConnectionInfo, or null
 * when there is none. Each poll goes through modernConnectionInfo from API 29 and through
 * preApi29ConnectionInfo below it. The polling loop runs as one shared flow, and both public
 * methods read it with first. Because the flow is shared only while subscribed and replays
 * nothing, polling runs only while a caller is waiting. A caller that joins a running loop gets
 * the next poll, not the last one.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.adapter

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.net.ConnectivityManagerCompat
import com.moloco.sdk.internal.MolocoLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus

internal class ConnectionStatusServiceImpl(
    context: Context,
    scope: CoroutineScope
) : ConnectionStatusService {
    /**
     * Infinite polling loop shared in the given scope on Dispatchers.IO. WhileSubscribed starts
     * the loop when the first collector arrives and cancels it when the last one leaves. A replay
     * of 0 means no earlier value is cached for new collectors.
     */
    private val connectionState: SharedFlow<ConnectionInfo?> = flow<ConnectionInfo?> {
        while (true) {
            // Build.VERSION_CODES.Q is API 29, so API 29 and up take the capabilities path, and
            // older devices use the deprecated NetworkInfo path.
            val connectionInfo = when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                true -> modernConnectionInfo(context)
                false -> preApi29ConnectionInfo(context)
            }
            emit(connectionInfo)
            // This is the poll interval. It is also the longest extra wait for a caller that joins
            // while the loop is already running.
            delay(3000L)
        }
    }.shareIn(
        scope + Dispatchers.IO,
        SharingStarted.WhileSubscribed(),
        0
    )

    /**
     * Suspends until the next poll and returns it. That value can be null when there is no active
     * network or when the lookup threw.
     */
    override suspend fun getCurrentConnectionInfo(): ConnectionInfo? = connectionState.first()

    /**
     * Keeps collecting and skips null polls, so it suspends while the device is offline and checks
     * again every 3 seconds. The cast is needed because the predicate of first does not narrow the
     * element type.
     */
    override suspend fun awaitConnection(): ConnectionInfo {
        return connectionState.first { data -> data != null } as ConnectionInfo
    }

    /**
     * Returns null when there is no active network, because getNetworkCapabilities then has
     * nothing to return and let is skipped.
     */
    private fun modernConnectionInfo(context: Context): ConnectionInfo? {
        return try {
            val networkCapabilities = ConnectivityUtils.getConnectivityManager(context)
                .getNetworkCapabilities(
                    ConnectivityUtils.getConnectivityManager(context).activeNetwork
                )
            networkCapabilities?.let {
                // Meteredness comes from the active network as a whole, separately from the
                // transport checks below.
                val metered = ConnectivityManagerCompat.isActiveNetworkMetered(
                    ConnectivityUtils.getConnectivityManager(context)
                )
                // The checks run in order, so a network that reports both Wi-Fi and cellular
                // transports is classified as WIFI.
                val connectionType = when {
                    it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.WIFI
                    it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionType.Ethernet
                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        // getDataNetworkType needs phone-state permission. A SecurityException
                        // from it, or a failed cast, lands in the catch below and makes the whole
                        // poll null rather than MobileUnknown.
                        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        // Raw radio technology codes are grouped into generations. Any code not
                        // listed here, including unknown, becomes MobileUnknown.
                        when (telephonyManager.dataNetworkType) {
                            TelephonyManager.NETWORK_TYPE_EDGE,
                            TelephonyManager.NETWORK_TYPE_GPRS,
                            TelephonyManager.NETWORK_TYPE_CDMA,
                            TelephonyManager.NETWORK_TYPE_IDEN,
                            TelephonyManager.NETWORK_TYPE_1xRTT -> {
                                ConnectionType.Mobile2g
                            }

                            TelephonyManager.NETWORK_TYPE_UMTS,
                            TelephonyManager.NETWORK_TYPE_EVDO_0,
                            TelephonyManager.NETWORK_TYPE_EVDO_A,
                            TelephonyManager.NETWORK_TYPE_EVDO_B,
                            TelephonyManager.NETWORK_TYPE_EHRPD,
                            TelephonyManager.NETWORK_TYPE_HSDPA,
                            TelephonyManager.NETWORK_TYPE_HSUPA,
                            TelephonyManager.NETWORK_TYPE_HSPA,
                            TelephonyManager.NETWORK_TYPE_HSPAP -> {
                                ConnectionType.Mobile3g
                            }

                            TelephonyManager.NETWORK_TYPE_LTE -> {
                                ConnectionType.Mobile4g
                            }

                            TelephonyManager.NETWORK_TYPE_NR -> {
                                ConnectionType.Mobile5g
                            }

                            else -> ConnectionType.MobileUnknown
                        }
                    }

                    else -> ConnectionType.Unknown
                }
                ConnectionInfo(metered, connectionType)
            }
        } catch (e: Exception) {
            // Any failure is logged and turned into null, which callers cannot tell apart from
            // having no network, so awaitConnection keeps waiting.
            MolocoLogger.error(
                "modernConnectionInfo",
                e.toString(),
                e
            )
            null
        }
    }

    /**
     * Uses the deprecated NetworkInfo API and is called only below API 29.
     */
    @SuppressWarnings("deprecation")
    private fun preApi29ConnectionInfo(context: Context): ConnectionInfo? {
        return try {
            // activeNetworkInfo is null when there is no default network, which makes the result
            // null.
            ConnectivityUtils.getConnectivityManager(context).activeNetworkInfo?.let {
                val metered = ConnectivityManagerCompat.isActiveNetworkMetered(
                    ConnectivityUtils.getConnectivityManager(context)
                )
                // The legacy type is a single value, so the order of these branches does not
                // change the outcome here.
                val connectionType = when (it.type) {
                    ConnectivityManager.TYPE_WIFI -> ConnectionType.WIFI
                    ConnectivityManager.TYPE_MOBILE -> {
                        // The subtype uses the same TelephonyManager codes as the modern path, so
                        // both paths map a given radio technology to the same ConnectionType.
                        when (it.subtype) {
                            TelephonyManager.NETWORK_TYPE_EDGE,
                            TelephonyManager.NETWORK_TYPE_GPRS,
                            TelephonyManager.NETWORK_TYPE_CDMA,
                            TelephonyManager.NETWORK_TYPE_IDEN,
                            TelephonyManager.NETWORK_TYPE_1xRTT -> {
                                ConnectionType.Mobile2g
                            }

                            TelephonyManager.NETWORK_TYPE_UMTS,
                            TelephonyManager.NETWORK_TYPE_EVDO_0,
                            TelephonyManager.NETWORK_TYPE_EVDO_A,
                            TelephonyManager.NETWORK_TYPE_EVDO_B,
                            TelephonyManager.NETWORK_TYPE_EHRPD,
                            TelephonyManager.NETWORK_TYPE_HSDPA,
                            TelephonyManager.NETWORK_TYPE_HSUPA,
                            TelephonyManager.NETWORK_TYPE_HSPA,
                            TelephonyManager.NETWORK_TYPE_HSPAP -> {
                                ConnectionType.Mobile3g
                            }

                            TelephonyManager.NETWORK_TYPE_LTE -> {
                                ConnectionType.Mobile4g
                            }

                            TelephonyManager.NETWORK_TYPE_NR -> {
                                ConnectionType.Mobile5g
                            }

                            else -> ConnectionType.MobileUnknown
                        }
                    }

                    ConnectivityManager.TYPE_ETHERNET -> ConnectionType.Ethernet
                    else -> ConnectionType.Unknown
                }
                ConnectionInfo(metered, connectionType)
            }
        } catch (e: Exception) {
            MolocoLogger.error(
                "preApi29ConnectionInfo",
                e.toString(),
                e
            )
            null
        }
    }
}
