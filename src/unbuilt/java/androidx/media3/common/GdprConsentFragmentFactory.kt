package androidx.media3.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.media3.common.util.ListenerSet
import com.obnenor.core.gdpr.ui.GDPRFragment
import com.chartboost.sdk.impl.b2_2
import com.google.android.gms.tasks.OnSuccessListener
import com.yandex.div.core.view2.divs.tabs.DivSimpleTab
import com.yandex.div.core.view2.divs.tabs.DivTabsBinder
import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi
import com.yandex.div2.DivAction
import lambdas.Function1
import navigation.ScreenCreator

/**
 * The payload's type depends on the method called: a State for invoke(), a List of DivSimpleTab
 * for getTabs(), a String for create() and a Function1 for onSuccess().
 */
class GdprConsentFragmentFactory(
    val payload: Any?
) : ListenerSet.Event<Any?>,
    ScreenCreator<FragmentFactory, Fragment>,
    OnSuccessListener<Any?>,
    BaseDivTabbedCardUi.Input<DivSimpleTab, DivAction> {
    override fun invoke(listener: Any?) {
        SimpleBasePlayer.i0(
            payload as SimpleBasePlayer.State?,
            listener as Player.Listener?
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun getTabs(): List<DivSimpleTab> = DivTabsBinder.a(payload as List<DivSimpleTab>)

    override fun create(factory: FragmentFactory): Fragment {
        // A payload that is not a String throws here, before any fragment is built.
        val policyUrl = payload as String
        val builder = GDPRFragment.Builder()
        val args = builder.args
        args.putInt(GDPRFragment.Argument.TITLE.key, tile.connect.matching.game.R.string.consent_dialog_title)
        args.putInt(GDPRFragment.Argument.CONTENT.key, tile.connect.matching.game.R.string.consent_dialog_description_new)
        args.putInt(GDPRFragment.Argument.BTN_ACCEPT.key, com.fyber.inneractive.sdk.R.string.accept)
        args.putInt(GDPRFragment.Argument.BTN_MORE.key, tile.connect.matching.game.R.string.consent_dialog_action_disagree)
        args.putInt(GDPRFragment.Argument.BTN_MORE_COLOR.key, sg.bigo.ads.R.color.black)
        args.putInt(GDPRFragment.Argument.BTN_ACCEPT_COLOR.key, sg.bigo.ads.R.color.black)
        args.putInt(GDPRFragment.Argument.BACKGROUND.key, tile.connect.matching.game.R.color.main_bg_color)
        args.putString(GDPRFragment.Argument.LOTTIE.key, "lottie/gdpr.json")
        // The policy URL from the payload becomes the target of the "more" action.
        args.putString(GDPRFragment.Argument.MORE_URL.key, policyUrl)
        val fragment: Fragment = GDPRFragment()
        fragment.arguments = args
        return fragment
    }

    /**
     * The payload function receives the task result unchanged, and null is passed through as is.
     */
    override fun onSuccess(result: Any?) {
        b2_2.a(payload as Function1<Any?, Any?>, result)
    }
}
