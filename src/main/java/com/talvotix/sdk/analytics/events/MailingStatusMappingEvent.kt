package com.talvotix.sdk.analytics.events

/**
 * Links the user to a mailing status. Nothing in the app sends one; its uploader only resends stored ones.
 */
class MailingStatusMappingEvent : EventModel
