/*
 * A Gson-mapped pair of version strings under the keys from and to; either may stay null.
 */
package com.talvotix.sdk.model

import com.google.gson.annotations.SerializedName

internal class VersionLimit {
	@SerializedName(value = "from")
	var versionFrom: String? = null

	@SerializedName(value = "to")
	var versionTo: String? = null
}
