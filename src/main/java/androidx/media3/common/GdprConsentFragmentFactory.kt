/*
 * Creates the consent screen fragment. create() casts the held payload to a String and fills the
 * args bundle of a GDPRFragment.Builder with title, text, button label, button color and
 * background resource ids plus an animation asset path. It adds the URL under the MORE_URL key and
 * attaches that bundle to a new GDPRFragment.
 */
package androidx.media3.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.obnenor.core.gdpr.ui.GDPRFragment
import navigation.ScreenCreator

/**
 * Builds the GDPR consent screen; the payload is the privacy policy URL.
 */
class GdprConsentFragmentFactory(
    val payload: Any?
) : ScreenCreator<FragmentFactory, Fragment> {
    override fun create(factory: FragmentFactory): Fragment {
        // A payload that is null or not a String makes this cast throw before any fragment is
        // built.
        val policyUrl = payload as String
        val builder = GDPRFragment.Builder()
        val args = builder.args
        args.putInt(GDPRFragment.Argument.TITLE.key, tile.connect.matching.game.R.string.consent_dialog_title)
        args.putInt(GDPRFragment.Argument.CONTENT.key, tile.connect.matching.game.R.string.consent_dialog_description_new)
        args.putInt(GDPRFragment.Argument.BTN_ACCEPT.key, tile.connect.matching.game.R.string.accept)
        args.putInt(GDPRFragment.Argument.BTN_MORE.key, tile.connect.matching.game.R.string.consent_dialog_action_disagree)
        args.putInt(GDPRFragment.Argument.BTN_MORE_COLOR.key, tile.connect.matching.game.R.color.black)
        args.putInt(GDPRFragment.Argument.BTN_ACCEPT_COLOR.key, tile.connect.matching.game.R.color.black)
        args.putInt(GDPRFragment.Argument.BACKGROUND.key, tile.connect.matching.game.R.color.main_bg_color)
        args.putString(GDPRFragment.Argument.LOTTIE.key, "lottie/gdpr.json")
        args.putString(GDPRFragment.Argument.MORE_URL.key, policyUrl)
        // Only the builder's args bundle is used; the fragment is constructed directly and given
        // that bundle.
        val fragment: Fragment = GDPRFragment()
        fragment.arguments = args
        return fragment
    }
}
