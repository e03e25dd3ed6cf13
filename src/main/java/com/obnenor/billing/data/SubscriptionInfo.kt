package com.obnenor.billing.data

import androidx.annotation.Keep
import kotlin.time.Duration

@Keep
data class SubscriptionInfo(

    /**
     * The purchase token of the subscription. Empty for an empty info.
     */
    val purchaseToken: String,

    /**
     * ISO 8601 duration of the subscription trial period. Empty when there is no trial.
     */
    val trialPeriod: String,

    /**
     * Billing period of the subscription.
     */
    val billingPeriod: String,

    /**
     * Price of the subscription in micros value.
     */
    val priceMicros: Long?,

    /**
     * Currency of the subscription.
     */
    val currency: String?
) {
    // Trial length in milliseconds, parsed from the ISO 8601 trial period.
    val realTrialMillis by lazy {
        if (hasTrial) Duration.parse(trialPeriod).inWholeMilliseconds else 0L
    }

    val isWeekly = billingPeriod == "" || billingPeriod == ""

    val isMonthly = billingPeriod == ""

    val isEmpty get() = purchaseToken.isEmpty()

    val hasTrial get() = trialPeriod.isNotEmpty()

    // Fixed 3-minute trial used when debugging.
    val debugTrialMillis get() = if (hasTrial) 180000L else 0L

    fun trialMillis(debug: Boolean) = if (debug) debugTrialMillis else realTrialMillis

    companion object {
        @JvmField
        internal val empty = SubscriptionInfo("", "", "", null, null)
    }
}
