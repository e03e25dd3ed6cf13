package pause

import androidx.core.os.bundleOf
import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.pause.GamePauseDialog
import dialogs.DialogRequest
import dialogs.DialogType
import launch.LaunchType

/** Opens the pause dialog; [launchType] tells it why it opened. */
class PauseOptions(val launchType: LaunchType) : DialogRequest(DialogType.Pause) {
    override fun createFragment(): BaseDialogFragment<*> =
        GamePauseDialog().apply { arguments = bundleOf("PauseDialogSource" to launchType) }
}
