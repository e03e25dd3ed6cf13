/*
 * An enum of authorization states, each tied to its string form.
 */
package com.talvotix.sdk.model.config

internal enum class AuthorizationStatus(val stringValue: String) {
	AUTHORIZED("authorized"),
	UNAUTHORIZED("unauthorized"),
	UNKNOWN("unknown");

	companion object {
		fun fromValue(value: String): AuthorizationStatus {
			// Matches case-insensitively, so AUTHORIZED matches too; any other string yields
			// UNKNOWN.
			return entries.firstOrNull { it.stringValue.equals(value, ignoreCase = true) }
				?: UNKNOWN
		}
	}
}
