/*
 * Reads the isTablet boolean resource, so its value follows the resource qualifiers.
 */
package com.obnenor.advertizer.utils

import android.content.Context
import com.obnenor.advertizer.R

internal val Context.isTablet get() = resources.getBoolean(R.bool.isTablet)
