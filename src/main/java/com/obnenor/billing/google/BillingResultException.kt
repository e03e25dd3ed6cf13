package com.obnenor.billing.google

import com.android.billingclient.api.BillingResult

/**
 * A store query that gave no usable answer. billingResult is null when the store answered but
 * the answer lacked what was needed.
 */
class BillingResultException(val billingResult: BillingResult?) :
    Exception(billingResult?.debugMessage ?: "No billing result")
