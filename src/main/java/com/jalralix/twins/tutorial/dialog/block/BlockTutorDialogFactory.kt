package com.jalralix.twins.tutorial.dialog.block

import android.os.Bundle
import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.tutorial.dialog.TutorOpenSource
import com.jalralix.twins.tutorial.dialog.putTutorOpenSource
import dialogs.DialogRequest
import dialogs.DialogType

/**
 * Builds the BlockTutorial dialog (the shrubs tutorial). The open source goes into the fragment
 * arguments so it is restored with the fragment.
 */
class BlockTutorDialogFactory(
    val source: TutorOpenSource
) : DialogRequest(DialogType.BlockTutorial) {

    override fun createFragment(): BaseDialogFragment<*> {
        return BlockTutorDialogFragment().apply {
            arguments = Bundle().apply { putTutorOpenSource(this, source) }
        }
    }
}
