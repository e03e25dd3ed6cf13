/*
 * Reports whether a product type is the Subscription value, using plain equality.
 */
package app.billing2

import app.billing.ProductType2

fun ProductType2.isSubscription() = this == ProductType2.Subscription
