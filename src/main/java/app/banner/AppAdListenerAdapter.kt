/*
 * Provides final no-op load, display and hide callbacks, so subclasses override only the other
 * listener callbacks.
 */
package app.banner

import com.obnenor.advertizer.common.AppAdInfo
import com.obnenor.advertizer.common.AppAdListener

open class AppAdListenerAdapter : AppAdListener {
    final override fun onAdLoaded(appAd: AppAdInfo) {}
    final override fun onAdDisplayed(appAd: AppAdInfo) {}
    final override fun onAdHidden(appAd: AppAdInfo) {}
}
