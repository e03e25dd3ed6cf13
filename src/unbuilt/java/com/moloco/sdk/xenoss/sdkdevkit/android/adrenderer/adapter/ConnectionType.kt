package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.adapter

/**
 * MobileUnknown means cellular with an unmapped generation. Unknown means a transport that is not
 * cellular, Wi-Fi or Ethernet.
 */
internal enum class ConnectionType {
    Mobile2g,
    Mobile3g,
    Mobile4g,
    Mobile5g,

    /**
     * Mobile network, but cannot clarify version.
     */
    MobileUnknown,
    WIFI,
    Ethernet,
    Unknown
}
