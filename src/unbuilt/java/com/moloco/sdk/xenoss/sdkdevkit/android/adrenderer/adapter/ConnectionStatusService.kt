/*
 * Reports connection state, either right now or once a connection exists.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.adapter

internal interface ConnectionStatusService {
    suspend fun getCurrentConnectionInfo(): ConnectionInfo?
    suspend fun awaitConnection(): ConnectionInfo
}
