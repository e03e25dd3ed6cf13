/*
 * Mutable settings that a caller fills in before Adjust starts: an enabled flag, app token,
 * environment and two listeners, with false, null or empty defaults.
 */
package ads.tracking

import com.adjust.sdk.OnAttributionChangedListener
import com.adjust.sdk.OnDeeplinkResponseListener
import startup.StoreType

/**
 * Adjust configuration container.
 */
class AdjustConfig2 {
    init {
        val storeType = StoreType.Google
    }

    var enabled: Boolean = false

    var appToken: String? = null
    var environment: String = ""

    var attributionListener: OnAttributionChangedListener? = null

    var deeplinkListener: OnDeeplinkResponseListener? = null
}
