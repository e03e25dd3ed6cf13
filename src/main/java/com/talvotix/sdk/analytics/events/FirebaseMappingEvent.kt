package com.talvotix.sdk.analytics.events

/**
 * Links the user to their Firebase app instance. Nothing in the app sends one; its uploader only resends stored ones.
 */
class FirebaseMappingEvent : EventModel
