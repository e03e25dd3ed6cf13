/*
 * Exposes the view group, or null, where a banner can be placed.
 */
package app.banner

import android.view.ViewGroup

interface BannerHolder {
    val bannerContainer: ViewGroup?
}
