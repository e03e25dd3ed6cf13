/*
 * Drives an offer's purchase through the app's billing path against a fake store. A campaign
 * context pushed into the campaign loader places a single offer for the test product
 * android.test.purchased on an empty hint's tap. A StoreThatNeverPays set as the billing
 * connection's client answers the app's store calls and counts purchase screens. The test then
 * calls the connection's purchase listener itself, as the store would. Before that call, buying
 * must open exactly one purchase screen and grant nothing; after it, the bonus success dialog must
 * show and the hint stock must go from 0 to the campaign bonus's 5.
 */
package com.jalralix.twins.inapps

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.billing.google.BillingConnection
import app.billing.google.GoogleBillingEngine
import app.booster2.BoosterType
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.jalralix.twins.activity.appComponent
import com.jalralix.twins.activity.shownFragment
import com.jalralix.twins.activity.continueFromThePauseScreen
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.openGameAtLevel
import com.jalralix.twins.activity.tap
import com.jalralix.twins.inapps.simple.SimpleInAppDialogFragment
import com.jalralix.twins.inapps.success.BonusSuccessDialogFragment
import com.talvotix.sdk.model.CampaignsContext
import com.talvotix.sdk.utils.AttributeParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import tile.connect.matching.game.R

/** An offer's purchase, reported by the store to the app's purchase listener, grants its bonus and shows the success dialog (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class PurchaseSuccessTest {

    @Test
    fun aPurchaseTheStoreReportsShowsTheSuccessDialog() {
        // Level 13 is opened and its pause screen left before the campaign is pushed and the store
        // swapped in.
        val activity = openGameAtLevel(13)
        continueFromThePauseScreen(activity)
        // The campaign server offers Google's static test product on an empty hint's tap (the app's placeholder key lets
        // no other purchase through its signature check).
        appComponent().billingProvider.get().campaignService.campaignsLoader.campaignsSubject.onNext(AttributeParser.parse(SERVER_CONTEXT, CampaignsContext::class.java))
        val boosters = appComponent().sessionStoreProvider.get()
        // With no hints left, the hint button's tap falls on the booster_empty_hint_tap placement
        // the pushed campaign targets.
        boosters.setBoosterAmount(0, BoosterType.HINT)
        // A store that is there: the app's billing connection gets its client.
        val engine = billing.subscription.BillingClient.instance.engine!!
        // connection is a private field of GoogleBillingEngine, so it is read by reflection;
        // renaming the field breaks this line at run time, not at compile time.
        val connection = GoogleBillingEngine::class.java.getDeclaredField("connection").apply { isAccessible = true }.get(engine) as BillingConnection
        val store = StoreThatNeverPays()
        // From here on, the app's store calls on this connection go to the fake, which must be in
        // place before the hint tap opens the offer.
        connection.client = store
        fun <T : Fragment> shown(type: Class<T>): T? = shownFragment(activity, type)

        val hint = activity.findViewById<View>(R.id.hintBtn)
        tap(hint)
        // The empty hint's tap must open the single offer screen the campaign sets up.
        idleMainLooper(10_000) { shown(SimpleInAppDialogFragment::class.java) != null }
        tap(shown(SimpleInAppDialogFragment::class.java)!!.requireView().findViewById(R.id.btnCenterGreen))
        // Three seconds let the buy tap reach launchBillingFlow.
        idleMainLooper(3000)
        // Exactly one purchase screen must have been launched by the single buy tap.
        assertEquals(1, store.purchaseScreens)
        assertNull(shown(BonusSuccessDialogFragment::class.java))
        // Opening the purchase screen alone grants nothing: no success dialog, and the hint stock
        // stays at the 0 set above.
        assertEquals(0, boosters.amountByType[BoosterType.HINT]!!.amount)

        // The player pays in the store's screen; the store reports the purchase to the app's listener.
        connection.onPurchasesUpdated(OK, mutableListOf(Purchase(PURCHASE, "")))
        idleMainLooper(10_000) { shown(BonusSuccessDialogFragment::class.java) != null }
        assertNotNull(shown(BonusSuccessDialogFragment::class.java))
        // 0 hints plus the product's bonus quantity of 5 gives 5.
        assertEquals(5, boosters.amountByType[BoosterType.HINT]!!.amount)
    }

    /** Connected, it lists each product asked for (by the older sku details) and opens its purchase screen; it never pays. */
    private class StoreThatNeverPays : BillingClient() {
        /**
         * Incremented once by each launchBillingFlow call; the test expects 1 after the buy tap.
         */
        var purchaseScreens = 0

        /**
         * Reports itself ready and connected, and startConnection answers at once with OK, so the
         * app needs no real connection.
         */
        override fun isReady() = true
        override fun getConnectionState() = ConnectionState.CONNECTED
        override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(OK)
        override fun endConnection() = Unit
        /**
         * Every feature query answers FEATURE_NOT_SUPPORTED.
         */
        override fun isFeatureSupported(feature: String): BillingResult = BillingResult.newBuilder().setResponseCode(BillingResponseCode.FEATURE_NOT_SUPPORTED).build()
        /**
         * Answers each requested sku with a SkuDetails built from JSON: type inapp, price 0.99 USD
         * (990000 micros), and the sku as both its productId and title. For example, asking for
         * android.test.purchased yields one entry with that productId.
         */
        override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
            listener.onSkuDetailsResponse(OK, params.skusList.map { SkuDetails("""{"productId":"$it","type":"inapp","price":"$0.99","price_amount_micros":990000,"price_currency_code":"USD","title":"$it"}""") })
        /**
         * Shows nothing: it counts the call and returns OK, leaving the outcome to the test's own
         * onPurchasesUpdated call.
         */
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult = OK.also { purchaseScreens++ }
        /**
         * Consume and acknowledge both succeed at once, and consume echoes the purchase's token.
         */
        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) = listener.onConsumeResponse(OK, params.purchaseToken)
        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) = listener.onAcknowledgePurchaseResponse(OK)
        /**
         * Both purchase queries report no owned purchases.
         */
        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) = listener.onQueryPurchasesResponse(OK, mutableListOf())
        override fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) = listener.onQueryPurchasesResponse(OK, mutableListOf())
        /**
         * The newer product-details query and the calls below all throw, so the offer flow must go
         * through querySkuDetailsAsync.
         */
        override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) = unsupported()
        override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) = unsupported()
        override fun queryPurchaseHistoryAsync(type: String, listener: PurchaseHistoryResponseListener) = unsupported()
        override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) = unsupported()
        override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) = unsupported()
        override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) = unsupported()
        override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) = unsupported()
        override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener) = unsupported()
        override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) = unsupported()
        override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) = unsupported()
        override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener) = unsupported()

        /**
         * Its return type is Nothing, so every override that delegates here type-checks whatever
         * its own return type.
         */
        private fun unsupported(): Nothing = throw UnsupportedOperationException("not in this store")
    }

    private companion object {
        /**
         * One OK result shared by every fake answer and by the simulated purchase update.
         */
        val OK: BillingResult = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()

        /**
         * One in-app campaign with a custom single_promo creative on the booster_empty_hint_tap
         * placement, selling the consumable android.test.purchased with a bonus of 5 hints.
         */
        const val SERVER_CONTEXT = """{"campaigns": [{"name": "store_test_offer", "type": "inapp", "placements": ["booster_empty_hint_tap"],
            "events": [], "impression_limit": {}, "reward_grant_limits": {}, "bonus_grant_limits": {},
            "creative": {"type": "custom", "screen_id": "single_promo"},
            "products": [{"product_id": "android.test.purchased", "type": "consumable", "context": {"bonuses": [{"type": "hint", "quantity": 5}]}}]}]}"""

        /** A purchase as the store sends it for the static test product: its JSON, and no signature. */
        const val PURCHASE = """{"orderId": "GPA.0000-0000-0000-00000", "packageName": "tile.connect.matching.game", "productId": "android.test.purchased",
            "purchaseTime": 1700000000000, "purchaseState": 0, "purchaseToken": "inapp:tile.connect.matching.game:android.test.purchased",
            "quantity": 1, "acknowledged": false}"""
    }
}
