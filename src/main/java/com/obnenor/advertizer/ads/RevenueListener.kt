package com.obnenor.advertizer.ads

import com.obnenor.advertizer.common.AppAdInfo

/**
 * Told of every paid-revenue callback the ad instances receive.
 */
interface RevenueListener {
    fun onRevenuePaid(info: AppAdInfo)
}
