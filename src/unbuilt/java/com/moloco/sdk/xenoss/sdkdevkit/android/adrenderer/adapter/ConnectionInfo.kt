/*
 * Holds whether the connection is metered and its classified type.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.adapter

internal class ConnectionInfo(val metered: Boolean, val type: ConnectionType)
