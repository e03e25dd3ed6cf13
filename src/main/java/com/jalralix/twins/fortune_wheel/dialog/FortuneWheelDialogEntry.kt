/*
 * Wraps the wheel items in a FortuneWheelDialogFragment's arguments and hands that same fragment
 * instance to the dialog system whenever createFragment is called.
 */
package com.jalralix.twins.fortune_wheel.dialog

import android.os.Bundle
import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.fortune_wheel.WheelItem
import dialogs.DialogRequest
import dialogs.DialogType

class FortuneWheelDialogEntry(wheelItems: ArrayList<WheelItem>) : DialogRequest(DialogType.FortuneWheel) {

    val dialogFragment: FortuneWheelDialogFragment = FortuneWheelDialogFragment().apply {
        arguments = Bundle().apply {
            // The key must match the one FortuneWheelViewModel reads from its SavedStateHandle, or
            // the view model sees an empty item list.
            putParcelableArrayList(
                "arg_wheel_items",
                ArrayList(wheelItems),
            )
        }
    }

    override fun createFragment(): BaseDialogFragment<*> = dialogFragment
}
