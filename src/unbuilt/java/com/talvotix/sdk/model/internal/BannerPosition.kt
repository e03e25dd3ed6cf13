package com.talvotix.sdk.model.internal

import ld.c_2

enum class BannerPosition {
    @c_2("top") TOP,
    @c_2("bottom") BOTTOM
}
