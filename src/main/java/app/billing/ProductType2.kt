/*
 * Kinds of product: non-consumable, consumable or subscription.
 */
package app.billing

enum class ProductType2 {
    NonConsumable, Consumable, Subscription
}
