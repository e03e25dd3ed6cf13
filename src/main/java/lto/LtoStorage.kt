package lto

import android.content.Context
import app.prefs2.SdkPrefsMigrator

/**
 * What is stored about each limited-time offer: when it (or an offer+variant pair) was activated
 * and completed, its anchor and its reward data. Times are epoch milliseconds; 0 means none.
 */
class LtoStorage(context: Context) : SdkPrefsMigrator(context, "lto.prefs") {

    /**
     * A new activation also starts its impression count again.
     */
    fun saveActivationTime(key: String, time: Long) {
        prefs.edit().putLong("activateTime.$key", time).remove("activationImpressions.$key").apply()
    }

    /**
     * The impressions of the offer since it was last activated.
     */
    fun getCurrentActivationImpression(offerName: String): Int = prefs.getInt("activationImpressions.$offerName", 0)

    fun addActivationImpression(offerName: String) {
        prefs.edit().putInt("activationImpressions.$offerName", getCurrentActivationImpression(offerName) + 1).apply()
    }

    fun readActivateTime(key: String): Long = prefs.getLong("activateTime.$key", 0L)

    fun saveCompletionTime(offerName: String, time: Long) {
        prefs.edit().putLong("completeTime.$offerName", time).apply()
    }

    fun clearAnchor(offerName: String) {
        prefs.edit().remove("anchor.$offerName").apply()
    }

    fun clearRewardData(offerName: String) {
        prefs.edit().remove("rewardData.$offerName").apply()
    }
}
