/*
 * Routes a view click to one of three holder or view types, selected by an integer code.
 */
package com.applovin.impl.mediation.debugger.ui.listeners

import android.view.View
import com.jalralix.twins.inapps.triple.TripleInAppItemView
import limits.LimitsHolder

// Forwards the click to the target, chosen by type.
class TypedClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The target must be of the class its code expects, or the cast throws; code 1 does
        // nothing when btnClickListener is null.
        when(type){
            0 -> MoreButtonHolder.itemClickListener(target as MoreButtonHolder, v)
            1 -> ((target as TripleInAppItemView).btnClickListener)?.invoke()
            else -> LimitsHolder.clickAction(target as LimitsHolder, v)
        }
    }
}
