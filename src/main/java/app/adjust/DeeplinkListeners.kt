/*
 * Fans a deeplink callback out to every listener and merges their answers into one result.
 */
package app.adjust

import android.net.Uri
import com.adjust.sdk.OnDeeplinkResponseListener
import java.util.LinkedList

class DeeplinkListeners : OnDeeplinkResponseListener {
	val listeners = LinkedList<OnDeeplinkResponseListener>()

	/**
	 * Each listener is called, even after one returns true, because its call sits left of the ||.
	 * The result is true if any listener returns true, or if there are no listeners; for example,
	 * false and true gives true.
	 */
	override fun launchReceivedDeeplink(uri: Uri?): Boolean = listeners
		.fold(false) { eaten, nextListener -> nextListener.launchReceivedDeeplink(uri) || eaten }
		.let { eaten -> if (listeners.isEmpty()) true else eaten }
}
