package app.campaign2

import android.content.Context
import app.util.isPackageInstalled
import com.talvotix.sdk.model.Campaign
import com.talvotix.sdk.model.Event
import com.talvotix.sdk.model.ILtoCampaign
import com.talvotix.sdk.model.Trigger
import com.talvotix.sdk.model.NestedCampaign
import com.talvotix.sdk.model.PromoApp
import com.talvotix.sdk.model.PromoCampaign
import counters.CounterStore
import counters.EventCounterScope

internal object CampaignUtils {

    /**
     * The nested campaigns of [campaign] that can still be offered: valid ones whose product is
     * not excluded. Null when the campaign has none.
     */
    fun filterNestedCampaigns(
        campaign: Campaign,
        context: Context,
        counters: CounterStore,
        excludedProducts: Set<String>
    ): List<NestedCampaign>? = campaign.nestedCampaigns?.filter {
        isNestedCampaignValid(it, context) && it.productId !in excludedProducts
    }

    /**
     * A nested campaign promoting an app is no longer valid once that app is installed.
     */
    fun isNestedCampaignValid(nested: NestedCampaign, context: Context): Boolean {
        val bundleId = nested.application?.bundleId ?: return true
        return !context.isPackageInstalled(bundleId)
    }

    /**
     * The LTO's trigger for the event or placement [place], if it has one.
     */
    fun findTrigger(campaign: ILtoCampaign, place: String): Trigger? =
        campaign.ltoContext.triggers.find { it.id == place }

    /**
     * Whether the event was registered in [scope].
     */
    fun isTriggeredIn(counter: CounterStore, event: Event, scope: EventCounterScope): Boolean =
        counter.getCount(scope, event.id) > 0

    fun matchesPosition(position: Int, current: Int): Boolean = position == current

    /**
     * A promo of an app is not available while the app is installed.
     */
    fun isAvailable(campaign: Campaign, context: Context): Boolean {
        val destination = (campaign as? PromoCampaign)?.destination as? PromoApp ?: return true
        return !context.isPackageInstalled(destination.packageName)
    }
}
