/*
 * Subscription states with their string forms; strings that match none parse as INACTIVE.
 */
package com.talvotix.sdk.model.config

internal enum class SubscriptionState(val stringValue: String) {
	INACTIVE("free"),
	ACTIVE_TRIAL("trial"),
	ACTIVE_PAID("paid"),
	EXPIRED_TRIAL("trial_cancelled"),
	EXPIRED_PAID("paid_cancelled");

	/**
	 * Active means either live state, while paid covers the paid state whether live or expired, so
	 * EXPIRED_PAID is paid but not active.
	 */
	fun isActive(): Boolean = this == ACTIVE_TRIAL || this == ACTIVE_PAID
	fun isPaid(): Boolean = this == ACTIVE_PAID || this == EXPIRED_PAID

	companion object {
		fun fromValue(value: String): SubscriptionState {
			return entries.firstOrNull { it.stringValue.equals(value, ignoreCase = true) }
				?: INACTIVE
		}
	}
}
