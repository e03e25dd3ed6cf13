package com.talvotix.sdk.analytics.events

/**
 * A store transaction. Nothing in the app sends one; its uploader only resends stored ones.
 */
class TransactionEvent : EventModel
