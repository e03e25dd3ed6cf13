package com.talvotix.sdk.analytics.events

/**
 * An analytics event the SDK queues and uploads as JSON.
 */
interface EventModel
