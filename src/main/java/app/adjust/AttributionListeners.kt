/*
 * Fans one attribution callback out to every listener in its list, in insertion order.
 */
package app.adjust

import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import java.util.LinkedList

class AttributionListeners : OnAttributionChangedListener {
	val listeners = LinkedList<OnAttributionChangedListener>()

	override fun onAttributionChanged(attribution: AdjustAttribution?) {
		for (listener in listeners)
			listener.onAttributionChanged(attribution)
	}
}
