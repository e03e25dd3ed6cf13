/*
 * Builds three native ad request requirement sets, each created once on first access, that share
 * the same six assets and a single event tracker. The image variant adds mainImageAsset and the
 * video variant adds videoAsset. Assets are keyed by their id, so the ids must stay distinct.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements

internal object NativeAdRequirements {
    /**
     * Keyed by asset id through associateBy, so a duplicate id would keep only the last asset with
     * that id; here ids 4, 5, 8, 0, 6 and 7 give six entries.
     */
    val requirementsBase by lazy {
        NativeAdOrtbRequestRequirements.Requirements(
            listOf(
                titleAsset,
                downloadsAsset,
                phoneAsset,
                imageAsset,
                priceAsset,
                salePriceAsset,
            ).associateBy { it.id },
            eventTrackers
        )
    }

    /**
     * Same as requirementsBase plus mainImageAsset under id 1, giving seven entries.
     */
    val requirementsWithImage by lazy {
        NativeAdOrtbRequestRequirements.Requirements(
            listOf(
                titleAsset,
                downloadsAsset,
                phoneAsset,
                imageAsset,
                mainImageAsset,
                priceAsset,
                salePriceAsset,
            ).associateBy { it.id },
            eventTrackers
        )
    }

    /**
     * Same as requirementsBase plus videoAsset under id 3; id 1 is not used in this set.
     */
    val requirementsWithVideo by lazy {
        NativeAdOrtbRequestRequirements.Requirements(
            listOf(
                titleAsset,
                downloadsAsset,
                phoneAsset,
                imageAsset,
                videoAsset,
                priceAsset,
                salePriceAsset,
            ).associateBy { it.id },
            eventTrackers
        )
    }

    /**
     * Lazy, so every requirement set shares this one list; the lambdas above read it only on their
     * first access, after the object has been initialized.
     */
    private val eventTrackers by lazy {
        listOf(
            NativeAdOrtbRequestRequirements.Requirements.EventTracker(
                type = 1,
                methods = listOf(1)
            )
        )
    }

    /**
     * Custom getter: every read builds a new asset, but the lazy sets above read each one only
     * once.
     */
    private val titleAsset
        get() = NativeAdOrtbRequestRequirements.Requirements.Asset.Title(
            id = 4,
            required = true,
            length = 70
        )

    private val phoneAsset
        get() = NativeAdOrtbRequestRequirements.Requirements.Asset.Data(
            id = 8,
            required = true,
            dataType = 12,
            len = 100
        )

    private val downloadsAsset
        get() = NativeAdOrtbRequestRequirements.Requirements.Asset.Data(
            id = 5,
            required = false,
            dataType = 1,
            len = 25
        )

    private val priceAsset
        get() = NativeAdOrtbRequestRequirements.Requirements.Asset.Data(
            id = 6,
            required = false,
            dataType = 2,
            len = 150
        )

    private val salePriceAsset
        get() = NativeAdOrtbRequestRequirements.Requirements.Asset.Data(
            id = 7,
            required = false,
            dataType = 3,
            len = 5
        )

    private val imageAsset
        get() = NativeAdOrtbRequestRequirements.Requirements.Asset.Image(
            id = 0,
            required = true,
            type = 1
        )

    private val mainImageAsset
        get() = NativeAdOrtbRequestRequirements.Requirements.Asset.Image(
            id = 1,
            required = true,
            type = 3
        )

    private val videoAsset
        get() = NativeAdOrtbRequestRequirements.Requirements.Asset.Video(
            id = 3,
            required = true
        )
}
