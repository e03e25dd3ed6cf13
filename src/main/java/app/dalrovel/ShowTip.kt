/*
 * A TipAction that carries one string resource id, so actions with equal ids compare equal.
 */
package app.dalrovel

import androidx.annotation.StringRes

data class ShowTip(@StringRes val msgResId: Int) : TipAction()
