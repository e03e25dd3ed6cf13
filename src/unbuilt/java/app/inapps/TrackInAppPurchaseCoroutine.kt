package app.inapps

internal suspend fun PurchaseHandler.trackInAppPurchase() =
    // Sets a purchase flag only; no purchase or product data is passed.
    generalDataStore.markInAppPurchased()
