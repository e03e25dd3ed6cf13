/*
 * Holds the decoded server context and turns its raw campaign objects into typed Campaign
 * instances. parsedCampaigns runs parseCampaign on each entry. parseCampaign reads the shared
 * CampaignInfo from the whole object with AttributeParser's Gson, picks the class from the "type"
 * string and fills the type-specific parts through the private helpers. Those helpers read keys
 * through the string and element extensions. Missing keys become empty objects, strings or lists,
 * so gaps yield a campaign with defaults, while a key with the wrong JSON shape throws.
 */
package com.talvotix.sdk.model

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.talvotix.sdk.model.internal.BundleCreative
import com.talvotix.sdk.model.internal.Creative
import com.talvotix.sdk.model.internal.CustomCreative
import com.talvotix.sdk.model.internal.ImageCreative
import com.talvotix.sdk.model.internal.NoSplash
import com.talvotix.sdk.model.internal.NoUiCreative
import com.talvotix.sdk.model.internal.NotificationAlertCreative
import com.talvotix.sdk.model.internal.Splashscreen
import com.talvotix.sdk.model.internal.SystemAlertCreative
import com.talvotix.sdk.model.internal.CardCreative
import com.talvotix.sdk.model.internal.BannerPosition
import com.talvotix.sdk.utils.AttributeParser
import com.talvotix.sdk.utils.LoggingConfig

/**
 * Everything the server (or the bundled default config) tells the SDK. Campaigns stay raw JSON
 * until parsedCampaigns turns them into typed campaigns.
 */
class CampaignsContext {
    /**
     * Each entry is parsed on its own by parsedCampaigns, so a malformed campaign is dropped
     * without affecting the rest.
     */
    @SerializedName("campaigns")
    var campaigns: List<JsonObject>? = null

    @SerializedName("limits")
    var limits: Limits? = null

    /**
     * Initializer defaults hold for absent keys, because Gson builds this class through its no-arg
     * constructor. An explicit JSON null still stores null despite the non-null type.
     */
    @SerializedName("spots")
    var spots: List<String> = emptyList()

    @SerializedName("native_elements")
    var nativeElements: Map<String, List<String>> = emptyMap()

    @SerializedName("default_products")
    var defaultProducts: List<DefaultProduct>? = null

    @SerializedName("default_content")
    var defaultContent: List<DefaultContentItem>? = null

    @SerializedName("content")
    var content: Map<String, Any?>? = null

    @SerializedName("features")
    var features: Map<String, Any?>? = null

    @SerializedName("tracked_app_ids")
    var trackedAppIds: Set<String>? = null

    /**
     * When the server built this context, in seconds since the epoch.
     */
    @SerializedName("build_time")
    var contextBuildTime: Double = 0.0

    /**
     * Campaigns of an unknown type come back as UnsupportedCampaign; entries that cannot be read
     * at all are skipped. Null when the context has no campaign list.
     */
    fun parsedCampaigns(userId: String): List<Campaign>? = campaigns?.mapNotNull { raw ->
        try {
            parseCampaign(raw)
        } catch (e: RuntimeException) {
            // Gson parse errors and the IllegalStateException from asJsonArray or asJsonObject on
            // the wrong shape are runtime exceptions. They are logged with the user id and raw
            // JSON, and mapNotNull then drops the entry.
            LoggingConfig.log(android.util.Log.ERROR, "Can't parse campaign for user $userId: $raw", e)
            null
        }
    }

    private fun parseCampaign(raw: JsonObject): Campaign {
        val gson = AttributeParser.getGson()
        // CampaignInfo reads from the whole object, so its fields are top-level keys next to type,
        // creative and products. Gson ignores the keys it does not declare.
        val info = gson.fromJson(raw, CampaignInfo::class.java)
        val rawType = raw.string("type")
        // A missing or unknown type, for example "video", becomes UnsupportedCampaign tagged
        // EXTERNAL without reading its creative or products.
        val type = CampaignType.fromRawValue(rawType) ?: return UnsupportedCampaign(CampaignType.EXTERNAL, info)
        // Nested campaigns are decoded for every typed campaign. Only the in-app, promo and
        // rewarded classes receive them; the other types discard them.
        val nested = raw.element("nested_campaigns")?.let { element ->
            element.asJsonArray.map { gson.fromJson(it, NestedCampaign::class.java) }
        }
        // The when has no else branch, so a new CampaignType entry will not compile until it gets
        // a branch here.
        return when (type) {
            CampaignType.INAPP -> InAppCampaign(type, info, creative(raw), inAppProducts(raw), nested)
            CampaignType.LTO_INAPP -> LtoInAppCampaign(type, info, creative(raw), inAppProducts(raw), offerName(raw, info), ltoContext(raw), nested)
            CampaignType.PROMO -> PromoCampaign(type, info, creative(raw), destination(raw), nested)
            CampaignType.LTO_PROMO -> LtoPromoCampaign(type, info, creative(raw), destination(raw), offerName(raw, info), ltoContext(raw), nested)
            // All four rewarded types share one class; the stored type tells them apart.
            CampaignType.REWARDED_VIDEO, CampaignType.LTO_REWARDED_VIDEO, CampaignType.MIXED, CampaignType.LTO_MIXED ->
                RewardedVideoCampaign(type, info, creative(raw), rewardedProducts(raw), nested)
            CampaignType.INTERSTITIAL -> InterstitialCampaign(type, info, splash(raw))
            CampaignType.BANNER -> BannerCampaign(type, info, raw.get("position")?.let { gson.fromJson(it, BannerPosition::class.java) })
            CampaignType.RATE_REVIEW -> RateReviewCampaign(type, info, creative(raw))
            CampaignType.NOTIFICATION -> NotificationCampaign(type, info, creative(raw))
            CampaignType.EXTERNAL -> UnsupportedCampaign(type, info)
        }
    }

    /**
     * When offer_name is absent, the campaign name is used. For example, name "spring_sale" with
     * no offer_name gives "spring_sale".
     */
    private fun offerName(raw: JsonObject, info: CampaignInfo): String = raw.string("offer_name") ?: info.name

    /**
     * A missing lto_context decodes from an empty object, so the result is never null and takes
     * LtoContext's own defaults.
     */
    private fun ltoContext(raw: JsonObject): LtoContext =
        AttributeParser.getGson().fromJson(raw.element("lto_context") ?: JsonObject(), LtoContext::class.java)

    private fun splash(raw: JsonObject): Splashscreen {
        val model = raw.get("splash")?.let { AttributeParser.getGson().fromJson(it, SplashscreenModel::class.java) }
        // No splash or an unknown splash type shows none and waits without a limit of its own.
        return model?.let { Splashscreen.createFromModel(it) } ?: NoSplash(0.0, emptyMap())
    }

    private fun destination(raw: JsonObject): PromoDestination {
        // A missing or null destination reads as an empty object. A non-object destination throws,
        // and the campaign is skipped.
        val destination = raw.element("destination")?.asJsonObject ?: JsonObject()
        val packageName = destination.string("package_name")
        val promoUrl = destination.string("promo_url")
        // An app destination needs both keys. Otherwise the link uses url, then promo_url, then
        // "". For example, {package_name: "a.b", url: "u"} gives PromoLink("u") because promo_url
        // is missing.
        return if (packageName != null && promoUrl != null) {
            PromoApp(packageName, promoUrl)
        } else {
            PromoLink(destination.string("url") ?: promoUrl ?: "")
        }
    }

    /**
     * Products keep their JSON order. A missing product_id becomes "" rather than dropping the
     * product, and type is decoded into ProductType only when present.
     */
    private fun inAppProducts(raw: JsonObject): List<CampaignInAppProduct> = products(raw).map { product ->
        CampaignInAppProduct(
            product.string("product_id") ?: "",
            productContext(product),
            cardCreative(product),
            product.get("type")?.let { AttributeParser.getGson().fromJson(it, ProductType::class.java) }
        )
    }

    private fun rewardedProducts(raw: JsonObject): List<CampaignRewardedProduct> = products(raw).map { product ->
        CampaignRewardedProduct(product.string("product_id") ?: "", productContext(product), cardCreative(product))
    }

    /**
     * Missing or null products give an empty list. A non-object element throws, which drops the
     * whole campaign.
     */
    private fun products(raw: JsonObject): List<JsonObject> =
        raw.element("products")?.asJsonArray?.map { it.asJsonObject } ?: emptyList()

    /**
     * context decodes into an untyped Map, and the cast to Map<String, Any?> is unchecked. A
     * missing context gives an empty map.
     */
    @Suppress("UNCHECKED_CAST")
    private fun productContext(product: JsonObject): Map<String, Any?> =
        product.get("context")?.let { AttributeParser.getGson().fromJson(it, Map::class.java) as Map<String, Any?> } ?: emptyMap()

    /**
     * A product's card creative is optional and null when absent.
     */
    private fun cardCreative(product: JsonObject): CardCreative? =
        product.get("creative")?.let { AttributeParser.getGson().fromJson(it, CardCreative::class.java) }

    /**
     * The creative's "type" picks its class; its "attributes" object is kept as a map.
     */
    @Suppress("UNCHECKED_CAST")
    private fun creative(raw: JsonObject): Creative {
        val gson = AttributeParser.getGson()
        val creative = raw.element("creative")?.asJsonObject ?: JsonObject()
        // Attributes survive for every creative type, including NoUiCreative, and are empty when
        // absent.
        val attributes = creative.get("attributes")?.let { gson.fromJson(it, Map::class.java) as Map<String, Any> } ?: emptyMap()
        // Missing text fields become "" except title, which stays null. A missing or unknown type,
        // for example "video", falls back to NoUiCreative. image and bundle default
        // show_button_timeout to 0.
        return when (creative.string("type")) {
            "system_alert" -> SystemAlertCreative(
                creative.string("title"),
                creative.string("message") ?: "",
                creative.string("close_btn") ?: "",
                creative.string("action_btn") ?: "",
                attributes
            )
            "notification_alert" -> NotificationAlertCreative(
                creative.string("title"),
                creative.string("message") ?: "",
                creative.string("close_btn") ?: "",
                attributes
            )
            "image" -> ImageCreative(
                creative.string("portrait"),
                creative.get("background")?.let { gson.fromJson(it, CreativeBackground::class.java) },
                creative.get("show_button_timeout")?.asInt ?: 0,
                attributes
            )
            "bundle" -> BundleCreative(
                creative.string("url") ?: "",
                creative.get("background")?.let { gson.fromJson(it, CreativeBackground::class.java) },
                creative.get("show_button_timeout")?.asInt ?: 0,
                attributes
            )
            "custom" -> CustomCreative(creative.string("screen_id") ?: "", attributes)
            else -> NoUiCreative(attributes)
        }
    }

    /**
     * asString throws on an object or array but returns a number's text, so "product_id": 123
     * reads as "123".
     */
    private fun JsonObject.string(key: String): String? = element(key)?.asString

    /** An explicit JSON null reads as absent. */
    private fun JsonObject.element(key: String): JsonElement? = get(key)?.takeUnless(JsonElement::isJsonNull)
}
