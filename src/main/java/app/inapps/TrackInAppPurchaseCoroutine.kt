package app.inapps

internal suspend fun PurchaseHandler.trackInAppPurchase() =
    // Counts the purchase and returns its ordinal; no purchase or product data is passed.
    generalDataStore.markInAppPurchased()
