/*
 * Shows an AdLoadingDialog when invoked, unless the fragment manager already holds a fragment with
 * its tag, and logs any failure to show.
 */
package ads.inter

import androidx.fragment.app.FragmentManager
import com.jalralix.twins.ads.AdLoadingDialog
import timber.log.Timber

class ShowAdLoadingDialogAction(
    private val fragmentManager: FragmentManager,
) : Function0<Unit> {
    private companion object {
        private const val DIALOG_TAG = "AdLoadingDialog"
    }

    override fun invoke() {
        val dialog = fragmentManager.findFragmentByTag(DIALOG_TAG)
        if (dialog == null) {
            runCatching { AdLoadingDialog().show(fragmentManager, DIALOG_TAG) }
                .onFailure { t -> Timber.e(t) }
        }
    }
}
