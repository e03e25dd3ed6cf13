package com.obnenor.core.gdpr.ui

import android.view.View
import com.inmobi.media.u7_2
import com.smaato.sdk.core.ui.WatermarkImageButton
import com.vungle.ads.NativeAd
import net.pubnative.lite.sdk.views.PNAPIContentInfoView
import widget.ItemView

// Click listener that forwards to one of several targets, selected by [opcode].
class ClickDispatcher(
    @JvmField val argObject: Any,
    @JvmField val opcode: Int
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        // Casts assume argObject matches the opcode; a mismatch throws ClassCastException. Any
        // opcode other than 0 to 4 takes the last branch.
        when (opcode) {
            0 -> GDPRFragment.handleClick(argObject as GDPRFragment, view)
            1 -> {
                val itemView = argObject as ItemView
                // Clicks on a disabled view, or on one with no item, are ignored.
                if (itemView.isEnabled) {
                    val item = itemView.item
                    if (item != null) {
                        itemView.onItemClick.invoke(item)
                    }
                }
            }
            2 -> u7_2.a(argObject as u7_2, view)
            3 -> WatermarkImageButton.a(argObject as WatermarkImageButton, view)
            4 -> NativeAd.e(argObject as NativeAd, view)
            else -> PNAPIContentInfoView.b(argObject as PNAPIContentInfoView, view)
        }
    }
}
