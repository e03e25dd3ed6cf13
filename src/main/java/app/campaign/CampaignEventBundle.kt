package app.campaign

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

fun SavedStateHandle.getCampaignEvent(): CampaignEvent? {
    // A missing value, -1 or an out-of-range ordinal all yield null.
    val index = get<Int>("CampaignEvent") ?: -1
    return CampaignEvent.values().getOrNull(index)
}

// The event is stored by ordinal; -1 stands for no event.
fun Bundle.putCampaignEvent(event: CampaignEvent?) {
    putInt("CampaignEvent", event?.ordinal ?: -1)
}
