package com.talvotix.sdk.analytics.model

/**
 * One paid ad impression as ironSource reports it; it carries the same fields.
 */
class IronSourceImpressionData(
    adUnitId: String,
    networkName: String,
    impressionId: String,
    revenue: Double,
    revenuePrecision: String
) : ApplovinImpressionData(adUnitId, networkName, impressionId, revenue, revenuePrecision)
