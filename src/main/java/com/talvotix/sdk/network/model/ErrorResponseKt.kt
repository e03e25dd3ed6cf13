/*
 * Sets the JVM class name and adds three checks that compare the error code with 10, 3 and 5. Each
 * check is false when error or code is null.
 */
@file:JvmName("ErrorResponseKt")

package com.talvotix.sdk.network.model

/**
 * For example, code 3 makes only expiredTokenError true.
 */
internal val ErrorResponse.appSupportError get() =
    error?.run { code }?.run { this == 10 } ?: false

internal val ErrorResponse.expiredTokenError get() =
    error?.run { code }?.run { this == 3 } ?: false

internal val ErrorResponse.revokedTokenError get() =
    error?.run { code }?.run { this == 5 } ?: false
