package com.talvotix.sdk.model.internal

import com.talvotix.sdk.model.EventParam

/**
 * True when [params] holds this parameter with its value (compared as text).
 */
internal fun EventParam.match(params: Map<String, Any>): Boolean = params[name]?.toString() == value
