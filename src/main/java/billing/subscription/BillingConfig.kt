package billing.subscription

/**
 * Settings of the billing engine, filled by the app's initializer before the engine is built.
 * publicKey is the store's base64 RSA key every purchase signature is checked against; a key
 * that does not decode lets no real purchase through. trialMode counts trials with the short
 * debug length instead of the real one.
 */
class BillingConfig {
    /** Whether subscription checks run; in-app purchases go through the engine either way. */
    var enabled: Boolean = true
    var publicKey: String = ""
    var trialMode: Boolean = false
}
