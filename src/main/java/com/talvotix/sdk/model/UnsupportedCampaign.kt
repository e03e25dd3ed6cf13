/*
 * A Campaign fallback that keeps only type and info, and writes a debug line whenever one is built
 * while logging is on.
 */
package com.talvotix.sdk.model

import android.util.Log

import com.talvotix.sdk.utils.LoggingConfig

internal data class UnsupportedCampaign(
	override val type: CampaignType,
	override val info: CampaignInfo,
) : Campaign() {
	init {
		val message = "Unsupported campaign detected (=$info)"
		if (LoggingConfig.enabled) {
			Log.d("[Talvotix]", message)
		}
	}

	/**
	 * Ignores nestedCampaigns, and because copy() runs init again, each copy logs too.
	 */
	override fun copyCampaign(nestedCampaigns: List<NestedCampaign>?) = copy()
}
