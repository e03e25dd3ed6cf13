@file:JvmName("ErrorResponseKt")

package com.talvotix.sdk.network.model

internal fun ErrorResponse.getAppSupportError() =
    error?.run { code }?.run { this == 10 } ?: false

internal fun ErrorResponse.getExpiredTokenError() =
    error?.run { code }?.run { this == 3 } ?: false

internal fun ErrorResponse.getRevokedTokenError() =
    error?.run { code }?.run { this == 5 } ?: false
