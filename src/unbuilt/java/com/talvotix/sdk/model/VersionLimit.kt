package com.talvotix.sdk.model

import serialization.JsonField

/**
 * Both bounds are optional strings read from the from and to keys.
 */
internal class VersionLimit {
	@JsonField(value = "from")
	var versionFrom: String? = null

	@JsonField(value = "to")
	var versionTo: String? = null
}
