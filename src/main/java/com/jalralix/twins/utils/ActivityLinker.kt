package com.jalralix.twins.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens the links of campaigns: a promo URL, or this app's store page to rate it.
 */
object ActivityLinker {

    fun openUrl(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun openRateReview(activity: Activity) {
        activity.openAppInMarket()
    }
}
