/*
 * Flattens a FeatureTrigger's product and referrer conditions into sets for the limit objects.
 * Each absent list becomes an empty set, and duplicate entries collapse into one.
 */
@file:JvmName("FeatureConfigKt")

package com.talvotix.sdk.features.model

import com.talvotix.sdk.model.internal.PurchaseLimits
import com.talvotix.sdk.model.internal.ReferrerLimits

internal fun FeatureTrigger.getPurchaseLimits() = PurchaseLimits(
    excludeIfAllPurchased?.map { it.product }?.toSet() ?: emptySet(),
    excludeIfAnyPurchased?.map { it.product }?.toSet() ?: emptySet(),
    includeIfAllPurchased?.map { it.product }?.toSet() ?: emptySet(),
    includeIfAnyPurchased?.map { it.product }?.toSet() ?: emptySet()
)

/**
 * Include ids are passed first, then exclude ids.
 */
internal fun FeatureTrigger.getReferrerLimits() = ReferrerLimits(
    includeReferrerIds?.map { it.id }?.toSet() ?: emptySet(),
    excludeReferrerIds?.map { it.id }?.toSet() ?: emptySet()
)
