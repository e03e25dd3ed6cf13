package com.talvotix.sdk.analytics.events

/**
 * An app-defined event of the session. Nothing in the app sends one; its uploader only resends stored ones.
 */
class CustomSessionEvent : EventModel
