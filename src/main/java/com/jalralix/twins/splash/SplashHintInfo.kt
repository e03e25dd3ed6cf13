/*
 * One splash hint: a string and a colour resource, plus an optional drawable icon that defaults to
 * none.
 */
package com.jalralix.twins.splash

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SplashHintInfo(@StringRes val hintResId: Int,
                          @ColorRes val hintColorResId: Int,
                          @DrawableRes val iconResId: Int? = null)
