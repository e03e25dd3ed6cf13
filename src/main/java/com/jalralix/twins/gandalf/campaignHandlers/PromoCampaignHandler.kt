/*
 * Shows promo campaigns in one of two ways, chosen by creative type. A custom creative is routed
 * by its screen id, and only the fortune wheel screen is supported; its wheel is built from items
 * read out of the creative's attributes and shown through the dialog manager. Any other creative
 * goes to the campaign dialog presenter. A callback on that dialog reports impressions and clicks
 * to analytics and keeps the dialog visibility counter in step with show and dismiss. Chosen
 * destinations open either the app promo URL or the link URL.
 */
package com.jalralix.twins.gandalf.campaignHandlers

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.booster2.BoosterType
import app.campaign.CampaignAnalytics
import app.campaign.CampaignEvent
import com.jalralix.twins.dialogs.DialogVisibilityCounter
import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.fortune_wheel.BoosterWheelItem
import com.jalralix.twins.fortune_wheel.ModifierWheelItem
import com.jalralix.twins.fortune_wheel.ResetWheelItem
import com.jalralix.twins.fortune_wheel.SurpriseWheelItem
import com.jalralix.twins.fortune_wheel.dialog.FortuneWheelDialogEntry
import com.jalralix.twins.utils.ActivityLinker
import com.talvotix.sdk.model.CampaignType
import com.talvotix.sdk.model.PromoApp
import com.talvotix.sdk.model.PromoCampaign
import com.talvotix.sdk.model.PromoDestination
import com.talvotix.sdk.model.PromoLink
import com.talvotix.sdk.model.internal.CustomCreative
import logging.Logger2
import app.popup.CampaignDialogCallback
import app.popup.CampaignDialogPresenter
import app.popup.PromoDestinationAction
import app.promo.PromoWeightReader
import com.google.gson.internal.LinkedTreeMap

class PromoCampaignHandler(
    private val campaignPresenter: CampaignDialogPresenter,
    private val gandalfAnalytics: CampaignAnalytics,
    private val dialogObserver: DialogVisibilityCounter,
    private val dialogManager: DialogManager,
    private val fortuneWheelItemsParser: PromoWeightReader,
) : CampaignHandler<PromoCampaign>() {

    private fun handleFortuneWheel(creative: CustomCreative) {
        // Attributes arrive as Gson-parsed maps, and the cast to a list of LinkedTreeMap is
        // unchecked. A missing or non-list value gives an empty wheel instead of an exception.
        val items = creative.attributes["wheel_items"] as? List<LinkedTreeMap<String, Any>> ?: emptyList()
        // Each entry becomes at most one wheel item. Entries with no type, an unknown type, or an
        // unrecognised booster_type are dropped, so
        // [{type:"booster",booster_type:"hint"},{type:"coin"}] yields a single BoosterWheelItem.
        val drops = items.mapNotNull { item ->
            val type = item["type"] ?: return@mapNotNull null
            when {
                type == "booster" -> {
                    val boosterType = when (item["booster_type"] as? String) {
                        "freeze" -> BoosterType.FREEZE
                        "hint" -> BoosterType.HINT
                        "spin" -> BoosterType.SPIN
                        "wand" -> BoosterType.WAND
                        "theme" -> BoosterType.THEME
                        "shuffle" -> BoosterType.SHUFFLE
                        else -> null
                    } ?: run {
                        // Only this failure is logged. Entries with a missing or unknown type are
                        // skipped silently.
                        Logger2.forest.error("Can't parse booster type with value=${item["booster_type"]}")
                        return@mapNotNull null
                    }
                    // Gson reads JSON numbers as Double, so 3.0 becomes 3 and 2.7 truncates to 2.
                    // A missing or non-numeric amount becomes 0.
                    val amount = (item["booster_amount"] as? Double)?.toInt() ?: 0
                    BoosterWheelItem(
                        boosterType,
                        amount,
                        PromoWeightReader.parseWeight(item)
                    )
                }
                // Modifier, reset and surprise items carry only a weight, read from the same entry
                // map.
                type == "modifier" -> ModifierWheelItem(PromoWeightReader.parseWeight(item))
                type == "reset" -> ResetWheelItem(PromoWeightReader.parseWeight(item))
                type == "surprise" -> SurpriseWheelItem(PromoWeightReader.parseWeight(item))
                else -> null
            }
        }

        // The parsed list is copied into an ArrayList for the dialog entry. The builder block sets
        // single-instance and in-fragment display for this show request.
        dialogManager.show(FortuneWheelDialogEntry(ArrayList(drops))) {
            singleInstance = true
            showInFragment = true
        }
        // The impression is always recorded as EXTERNAL, whatever the campaign's own type is,
        // right after the show request.
        gandalfAnalytics.trackImpression(CampaignType.EXTERNAL)
    }

    private fun presentPromoCampaign(
        activity: Activity,
        event: CampaignEvent,
        campaign: PromoCampaign,
    ) {
        // onShow and onDismissed pair the shown and hidden counts with finishTwinsFlow true.
        // onClose and onNotShown have no effect.
        val callback = object : CampaignDialogCallback {
            override fun onShow(type: CampaignType) {
                gandalfAnalytics.trackImpression(type)
                dialogObserver.onDialogShown(finishTwinsFlow = true)
            }

            override fun onClose(type: CampaignType) {

            }

            override fun onNotShown(type: CampaignType) {

            }

            override fun onDismissed() {
                dialogObserver.onDialogHidden(finishTwinsFlow = true)
            }

            override fun onAction(type: CampaignType) {
                gandalfAnalytics.trackClick(type)
            }
        }
        // A null delay is passed. The destination action receives the campaign and opens the URL
        // that matches the destination kind.
        campaignPresenter.show(
            activity = activity,
            campaign = campaign,
            creative = campaign.creative,
            delaySeconds = null,
            callback = callback,
            dismissListener = PromoDestinationAction(
                { destination: PromoDestination ->
                    when (destination) {
                        is PromoApp -> ActivityLinker.openUrl(activity, destination.promoUrl)
                        is PromoLink -> {
                            ActivityLinker.openUrl(activity, destination.url)
                        }
                    }
                },
                campaign
            )
        )
    }

    private fun presentScreenCreative(
        activity: AppCompatActivity,
        creative: CustomCreative,
        campaign: PromoCampaign,
        campaignContext: Map<String, Any?>?,
    ) {
        // Only "fortune_wheel" shows anything. Any other screen id logs the campaign and the id,
        // and no dialog appears.
        when (creative.screenId) {
            "fortune_wheel" -> handleFortuneWheel(creative)
            else -> Logger2.forest.warn("Can't present promo campaign screen: $campaign. Unsupported screenId=${creative.screenId}")
        }
    }

    override fun handleCampaign(
        event: CampaignEvent,
        campaign: PromoCampaign,
        campaignContext: Map<String, Any?>?,
        onFinished: (() -> Unit)?,
    ) {
        // With no activity available, the method returns before any dialog or analytics call.
        val activity = getActivity() ?: return
        // Custom creatives take the screen path, and every other creative type uses the standard
        // presenter.
        when (val creative = campaign.creative) {
            is CustomCreative -> presentScreenCreative(activity, creative, campaign, campaignContext)
            else -> presentPromoCampaign(activity, event, campaign)
        }
    }
}
