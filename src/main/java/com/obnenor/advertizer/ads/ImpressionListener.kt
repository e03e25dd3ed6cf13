package com.obnenor.advertizer.ads

import com.obnenor.advertizer.common.AppAdInfo

/**
 * Told of every ad impression the ad instances report.
 */
interface ImpressionListener {
    fun onImpression(info: AppAdInfo)
}
