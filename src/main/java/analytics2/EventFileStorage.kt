/*
 * Adds only a type parameter bounded by EventModel to FileStorage, so each event store is typed by
 * its model.
 */
package analytics2

import android.content.Context
import com.talvotix.sdk.analytics.events.EventModel
import com.talvotix.sdk.utils.FileStorage

class EventFileStorage<T: EventModel>(
    context: Context,
    dir: String,
    fileName: String
): FileStorage(context, dir, fileName)
