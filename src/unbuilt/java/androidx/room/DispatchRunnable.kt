/*
 * Runs one of several actions on target, chosen by kind, when the runnable is executed. target is
 * cast only inside run, so a mismatched target and kind throws ClassCastException at run time and
 * not at construction.
 */
package androidx.room

import android.content.Context
import com.jalralix.twins.game.view.field.GameView
import com.mobilefuse.sdk.MobileFuseOmniAd
import com.my.tracker.campaign.CampaignService
import game.event.SyncEvent
import io.bidmachine.UserAgentProvider

class DispatchRunnable(
    val target: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> QueryInterceptorStatement.d(target as QueryInterceptorStatement)
            1 -> com.applovin.impl.sdk.b.b_2.b(target as com.applovin.impl.sdk.b.b_2)
            2 -> {
                // The sync event is sent only when no pending action is blocking. Otherwise this
                // run does nothing.
                val view = target as GameView
                // Skip while any queued action is still blocking
                if (view.pendingActions.any { it.isBlocking }) return

                view.dispatch(SyncEvent())
            }
            3 -> MobileFuseOmniAd.c(target as MobileFuseOmniAd)
            // Kind 4 stops the target service.
            4 -> (target as CampaignService).stopSelf()
            else -> UserAgentProvider.a(target as Context)
        }
    }
}
