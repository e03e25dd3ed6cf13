/*
 * A Fragment that shows the consent screen and applies its arguments to the view. onCreateView
 * inflates the binding and onViewCreated fills it from the arguments; onDestroyView drops the
 * binding again. The accept button gets a GdprAcceptClickListener. The more button goes through
 * handleClick to openMore, which starts WebViewActivity with the URL. The companion methods are
 * static entry points that reach the private accept and openMore from outside the instance.
 */
package com.obnenor.core.gdpr.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.obnenor.core.databinding.FragmentGdprBinding

/**
 * The consent screen. Texts, colors, background and animation come from the arguments; accepting
 * stores the grant as "granted" in the "gdpr" preferences, the more button opens MORE_URL.
 */
class GDPRFragment : Fragment() {

    /**
     * Each key names a Bundle entry. The resource entries hold Int ids, while LOTTIE (an asset
     * name) and MORE_URL are strings.
     */
    enum class Argument(val key: String) {
        TITLE("gdpr_title"),
        CONTENT("gdpr_content"),
        BTN_ACCEPT("gdpr_btn_accept"),
        BTN_MORE("gdpr_btn_more"),
        BTN_MORE_COLOR("gdpr_btn_more_color"),
        BTN_ACCEPT_COLOR("gdpr_btn_accept_color"),
        BACKGROUND("gdpr_background"),
        LOTTIE("gdpr_lottie"),
        MORE_URL("gdpr_more_url")
    }

    /**
     * Collects the arguments; the caller sets them on a new GDPRFragment.
     */
    class Builder {
        /**
         * The caller fills this bundle under Argument keys and hands it to the fragment as its
         * arguments.
         */
        val args = Bundle()
    }

    /**
     * The binding is non-null only between onCreateView and onDestroyView, so the fragment holds
     * no view after its view is gone.
     */
    private var binding: FragmentGdprBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = FragmentGdprBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding ?: return
        // Without arguments every lookup finds nothing, so the layout's own texts, colors and
        // background stay.
        val args = arguments ?: Bundle()
        // A missing resource argument (0) keeps what the layout sets.
        args.resId(Argument.TITLE)?.let(viewBinding.txtTitle::setText)
        args.resId(Argument.CONTENT)?.let(viewBinding.txtBody::setText)
        args.resId(Argument.BTN_ACCEPT)?.let(viewBinding.btnAccept::setText)
        args.resId(Argument.BTN_MORE)?.let(viewBinding.btnMoreOrDeny::setText)
        args.resId(Argument.BTN_ACCEPT_COLOR)?.let {
            viewBinding.btnAccept.setTextColor(ContextCompat.getColor(view.context, it))
        }
        args.resId(Argument.BTN_MORE_COLOR)?.let {
            viewBinding.btnMoreOrDeny.setTextColor(ContextCompat.getColor(view.context, it))
        }
        args.resId(Argument.BACKGROUND)?.let {
            viewBinding.mainBg.setBackgroundColor(ContextCompat.getColor(view.context, it))
        }
        // The animation is only loaded and played when an asset name is given; otherwise the view
        // keeps its layout state.
        args.getString(Argument.LOTTIE.key)?.let { asset ->
            viewBinding.lottieAnimation.setAnimation(asset)
            viewBinding.lottieAnimation.playAnimation()
        }
        viewBinding.btnAccept.setOnClickListener(GdprAcceptClickListener())
        // The more button passes this fragment explicitly, so handleClick needs no view lookup.
        viewBinding.btnMoreOrDeny.setOnClickListener { handleClick(this, it) }
    }

    override fun onDestroyView() {
        // Clearing the binding before super lets the destroyed view hierarchy be collected.
        binding = null
        super.onDestroyView()
    }

    /**
     * getInt returns the default 0 for an absent key, and 0 is never a valid resource id. So, for
     * example, an absent TITLE gives 0, which becomes null and leaves the title untouched.
     */
    private fun Bundle.resId(argument: Argument): Int? = getInt(argument.key, 0).takeIf { it != 0 }

    private fun accept() {
        // Mode 0 is Context.MODE_PRIVATE. The core-ktx edit block applies asynchronously unless
        // commit is requested.
        requireContext().getSharedPreferences("gdpr", 0).edit {
            putBoolean("granted", true)
        }
    }

    private fun openMore() {
        // Without a URL the button does nothing.
        val url = arguments?.getString(Argument.MORE_URL.key) ?: return
        startActivity(Intent(requireContext(), WebViewActivity::class.java).putExtra(WebViewActivity.URL, url))
    }

    companion object {
        @JvmStatic
        fun onAcceptClick(view: View) {
            // findFragment walks up from the view to the fragment that owns it. It throws
            // IllegalStateException if the view is not inside a GDPRFragment.
            FragmentManager.findFragment<GDPRFragment>(view).accept()
        }

        @JvmStatic
        fun handleClick(fragment: GDPRFragment, view: View?) {
            fragment.openMore()
        }
    }
}
