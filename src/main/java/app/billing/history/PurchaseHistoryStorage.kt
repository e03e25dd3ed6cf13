package app.billing.history

import android.content.Context
import androidx.core.content.edit
import app.billing.SecurePrefs

/**
 * Remembers the products the user once bought, so a trial is not offered twice for them. Keys are
 * stored hashed in the secure preferences.
 */
class PurchaseHistoryStorage(context: Context) {

    private val securePrefs = SecurePrefs(context)

    /**
     * What was stored for the product, or null when it was never bought.
     */
    fun getPeriod(productId: String): String? = securePrefs.prefs.getString(securePrefs.sha1(productId), null)

    fun save(productId: String, value: String) {
        securePrefs.prefs.edit { putString(securePrefs.sha1(productId), value) }
    }
}
