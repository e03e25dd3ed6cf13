/*
 * An enum of purchase states, each with its string form.
 */
package com.talvotix.sdk.model.config

internal enum class InAppStatus(val stringValue: String) {
	NEVER_PURCHASED("free"),
	PURCHASED("paying");

	companion object {
		fun fromValue(value: String): InAppStatus {
			// Matches case-insensitively; any other string falls back to NEVER_PURCHASED.
			return entries.firstOrNull { it.stringValue.equals(value, ignoreCase = true) }
				?: NEVER_PURCHASED
		}
	}
}
