/*
 * Immutable record of one ad's unit, format, network and revenue, with an optional impression id
 * and placement.
 */
package com.obnenor.advertizer.common

data class AppAdInfo(
    val adUnitId: String,
    val adFormat: AppAdFormat,
    val networkName: String,
    val revenueValue: Double,
    val revenuePrecision: String,
    val impressionId: String?,
    val placement: String?
)
