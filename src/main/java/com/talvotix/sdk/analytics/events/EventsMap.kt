package com.talvotix.sdk.analytics.events

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.talvotix.sdk.utils.AttributeParser

/**
 * The pending events of every type in one file, as an older storage kept them: model key to the
 * list of its events.
 */
class EventsMap(
    @SerializedName("events")
    val events: Map<String, List<JsonElement>>? = null
) {
    /**
     * The events stored under [modelKey], read as [modelClass]; null when there are none.
     */
    fun eventsByModel(modelKey: String, modelClass: Class<out EventModel>): List<EventModel>? =
        events?.get(modelKey)?.map { AttributeParser.getGson().fromJson(it, modelClass) }
}
