package com.obnenor.core.gdpr.ui

import android.view.View
import game.tiles.view.TileView

// Click listener that forwards to one of several targets, selected by [opcode].
class ClickDispatcher(
    @JvmField val argObject: Any,
    @JvmField val opcode: Int
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        // Casts assume argObject matches the opcode; a mismatch throws ClassCastException. Any
        // other opcode does nothing.
        when (opcode) {
            0 -> GDPRFragment.handleClick(argObject as GDPRFragment, view)
            1 -> {
                val itemView = argObject as TileView
                // Clicks on a disabled view, or on one with no item, are ignored.
                if (itemView.isEnabled) {
                    val item = itemView.fieldPosition
                    if (item != null) {
                        itemView.tileClickListener.invoke(item)
                    }
                }
            }
        }
    }
}
