/*
 * Dialog request of type RandomShuffleTutorial. Each createFragment call builds a new
 * RandomShuffleTutorDialogFragment and writes the given open source into its arguments Bundle
 * through putTutorOpenSource.
 */
package app.tutorial.shuffle

import android.os.Bundle
import com.jalralix.twins.dialogs.BaseDialogFragment
import dialogs.DialogRequest
import dialogs.DialogType
import com.jalralix.twins.tutorial.dialog.TutorOpenSource
import com.jalralix.twins.tutorial.dialog.putTutorOpenSource
import com.jalralix.twins.tutorial.dialog.random_shuffle.RandomShuffleTutorDialogFragment

internal class RandomShuffleTutorProvider(
    val source: TutorOpenSource
) : DialogRequest(DialogType.RandomShuffleTutorial) {

    override fun createFragment(): BaseDialogFragment<*> {
        return RandomShuffleTutorDialogFragment().apply {
            arguments = Bundle().apply {
                putTutorOpenSource(this, source)
            }
        }
    }

}
