/*
 * Holds the fixed catalogue of splash hints and the injected dependencies the splash helpers read
 * from it. advanceHintIndex and splashHintIndexLookup use this holder only to reach
 * generalDataStore, where the next hint's index is persisted. Nothing here ties the stored index
 * to the list's size.
 */
package com.jalralix.twins.splash

import android.app.Application
import app.di2.AppScope
import javax.inject.Inject
import app.prefs.GeneralDataStore
import tile.connect.matching.game.R

/**
 * Built by injection. The hint list is created once for each instance when it is constructed.
 */
class SplashHintManager @Inject constructor(
    val application: Application,
    val appScope: AppScope,
    val generalDataStore: GeneralDataStore
) {
    /**
     * Ten entries in display order, so valid positions run from 0 to 9. Entries 1, 4, 9 and 10
     * have a null iconResId, either by default or set explicitly, so anything that reads the list
     * must handle a missing icon. Every entry uses the same colour resource.
     */
    val hints: List<SplashHintInfo> = listOf(
        SplashHintInfo(
            hintResId = R.string.preloader_title_1_twins,
            hintColorResId = R.color.splash_hint_color
        ),
        SplashHintInfo(
            hintResId = R.string.preloader_title_2_twins,
            hintColorResId = R.color.splash_hint_color,
            iconResId = R.drawable.hint_brick_40
        ),
        SplashHintInfo(
            hintResId = R.string.preloader_title_3_twins,
            hintColorResId = R.color.splash_hint_color,
            iconResId = R.drawable.shuffle_brick_40
        ),
        SplashHintInfo(
            hintResId = R.string.preloader_title_4_twins,
            hintColorResId = R.color.splash_hint_color
        ),
        SplashHintInfo(
            hintResId = R.string.preloader_title_5_twins,
            hintColorResId = R.color.splash_hint_color,
            iconResId = R.drawable.theme_brick_40
        ),
        SplashHintInfo(
            hintResId = R.string.preloader_title_6_twins,
            hintColorResId = R.color.splash_hint_color,
            iconResId = R.drawable.ticker_brick_40
        ),
        SplashHintInfo(
            hintResId = R.string.preloader_title_7_twins,
            hintColorResId = R.color.splash_hint_color,
            iconResId = R.drawable.freeze_brick_40
        ),
        SplashHintInfo(
            hintResId = R.string.preloader_title_8_twins,
            hintColorResId = R.color.splash_hint_color,
            iconResId = R.drawable.ic_splash_hint_bomb
        ),
        SplashHintInfo(
            hintResId = R.string.preloader_title_9_twins,
            hintColorResId = R.color.splash_hint_color,
            iconResId = null
        ),
        SplashHintInfo(
            hintResId = R.string.preloader_title_10_twins,
            hintColorResId = R.color.splash_hint_color,
            iconResId = null
        )
    )

}
