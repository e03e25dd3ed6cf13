/*
 * Adapts one captured target to player listener events, WebView messages, a predicate and ad view
 * callbacks. invoke() chooses between two player-state handlers by type. onPostMessage() passes
 * each message unchanged to a WebViewBridgeInterface target. test() applies the captured function,
 * and the two ad callbacks call static methods that take the target.
 */
package androidx.media3.common

import android.net.Uri
import android.webkit.WebView
import androidx.media3.common.util.ListenerSet
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import com.amazon.aps.ads.util.ApsMraidHandler
import com.amazon.device.ads.DTBMRAIDCloseButtonListener
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface
import functions.Predicate2
import lambdas.Function1
import net.pubnative.lite.sdk.contentinfo.AdFeedbackActivity
import net.pubnative.lite.sdk.mraid.MRAIDView

class WebViewEventDispatcher(
    val target: Any?,
    val type: Int
) : ListenerSet.Event<Any?>,
    DTBMRAIDCloseButtonListener,
    Predicate2<Any?>,
    WebViewCompat.WebMessageListener,
    io.bidmachine.media3.common.util.ListenerSet.Event<Any?>,
    MRAIDView.OnExpandCreativeFailListener {
    override fun invoke(listener: Any?) {
        // Only type 0 reaches the androidx SimpleBasePlayer handler; every other value casts
        // target and listener to the io.bidmachine types.
        when (type) {
            0 -> SimpleBasePlayer.i(
                target as SimpleBasePlayer.State?, listener as Player.Listener?
            )
            else -> io.bidmachine.media3.common.SimpleBasePlayer.H(
                target as io.bidmachine.media3.common.SimpleBasePlayer.State?,
                listener as io.bidmachine.media3.common.Player.Listener?
            )
        }
    }

    /**
     * All five arguments reach onHandleInvocation unchanged, nulls included, and target must be a
     * WebViewBridgeInterface.
     */
    override fun onPostMessage(
        webView: WebView?,
        webMessageCompat: WebMessageCompat?,
        uri: Uri?,
        isMainFrame: Boolean,
        replyProxy: JavaScriptReplyProxy?
    ) {
        (target as WebViewBridgeInterface).onHandleInvocation(
            webView,
            webMessageCompat,
            uri,
            isMainFrame,
            replyProxy
        )
    }

    /**
     * Any result that is not a Boolean makes this cast throw.
     */
    override fun test(obj: Any) = (target as Function1<Any?, Any?>).invoke(obj) as Boolean

    /**
     * Passes the target, cast to AdFeedbackActivity, to its static a() when expansion fails.
     */
    override fun onExpandFailed() {
        AdFeedbackActivity.a(target as AdFeedbackActivity?)
    }

    /**
     * Passes the target, cast to ApsMraidHandler, to its static e() when the custom button setting
     * changes.
     */
    override fun useCustomButtonUpdated() {
        ApsMraidHandler.e(target as ApsMraidHandler?)
    }
}
