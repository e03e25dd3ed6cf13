/*
 * An enum of the two mediation choices, APPSFLYER and ADJUST.
 */
package com.talvotix.sdk.model.config

internal enum class MediationModel {
	APPSFLYER,
	ADJUST
}
