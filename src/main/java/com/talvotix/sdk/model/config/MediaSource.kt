/*
 * Holds network, campaign and ad group, each optional and null by default.
 */
package com.talvotix.sdk.model.config

internal data class MediaSource(
	val network: String? = null,
	val campaign: String? = null,
	val adGroup: String? = null,
)
