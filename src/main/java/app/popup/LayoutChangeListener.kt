/*
 * Layout-change listener that removes itself on its first callback. Each registration therefore
 * fires once, and the stored views are not touched.
 */
package app.popup

import android.view.View

internal class LayoutChangeListener(
    private val owner: CampaignDialogPresenter,
    private val anchorView: View,
    private val buttonView: View
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
    }
}
