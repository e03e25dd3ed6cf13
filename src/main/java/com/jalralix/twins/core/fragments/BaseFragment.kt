/*
 * Base for screens that pair a layout with a ViewModel of a given class, scoped to the fragment's
 * own ViewModelStore. Each lifecycle callback logs its name prefixed with the subclass's simple
 * name. View-created, resume and pause events are forwarded to the ViewModel. From onViewCreated
 * to onDestroyView the fragment is registered with MainActivity for window-inset changes and sizes
 * safeTopView to the top cutout. The host activity must be MainActivity, or the casts throw.
 */
package com.jalralix.twins.core.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.di2.WindowInsetsListener
import app.sound.SoundEffectOwner
import app.sound.SoundEffectPlayer2
import com.jalralix.twins.activity.MainActivity
import javax.inject.Inject
import kotlin.math.max
import kotlin.reflect.KClass
import logging.Logger
import tile.connect.matching.game.R

abstract class BaseFragment<VM : BaseViewModel>(
    contentLayoutId: Int,
    clazz: KClass<VM>,
) : Fragment(contentLayoutId), WindowInsetsListener, SoundEffectOwner {

    @Inject
    override lateinit var soundEffectPlayer: SoundEffectPlayer2

    /**
     * Assigned once in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM
        private set

    /**
     * Built at construction but only resolved in onCreate; the store lambda gives the fragment its
     * own instance rather than the activity's.
     */
    private val viewModelLazy: Lazy<VM> = createViewModelLazy(clazz, { viewModelStore })

    private fun logFragment(message: String) {
        val tag = javaClass.simpleName
        // For a subclass named GameFragment this logs "GameFragment : onResume".
        val trace = "$tag : $message"
        Logger.log(trace)
    }

    /**
     * Null before the view exists or when the layout lacks this id, in which case inset changes
     * are ignored.
     */
    open val safeTopView: View? get() = view?.findViewById<View>(R.id.safeTopView)

    override fun onCreate(savedInstanceState: Bundle?) {
        logFragment("onCreate")
        super.onCreate(savedInstanceState)
        viewModel = viewModelLazy.value
    }

    override fun onStart() {
        logFragment("onStart")
        super.onStart()
    }

    override fun onResume() {
        logFragment("onResume")
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        logFragment("onPause")
        super.onPause()
        viewModel.onPause()
    }

    override fun onStop() {
        logFragment("onStop")
        super.onStop()
    }

    override fun onDestroyView() {
        logFragment("onDestroyView")
        (requireActivity() as MainActivity).removeWindowInsetsChangeListener(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        logFragment("onDestroy")
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logFragment("onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        viewModel.onViewCreated()
        (requireActivity() as MainActivity).addWindowInsetsChangeListener(this)
    }

    override fun onWindowInsetsChanged(insets: WindowInsetsCompat) {
        val cutouts = insets.displayCutout?.safeInsetTop ?: 0
        safeTopView?.updateLayoutParams {
            // Height never drops to zero: no cutout gives 1 px, a 90 px top cutout gives 90 px.
            height = max(1, cutouts)
        }
    }

    /**
     * callback for consuming the backPressed.
     *
     * default implementation does nothing to the backPressed event.
     *
     * override this method to determine if you want to consume the backPressed event from the current fragment.
     *
     * @return
     * `true` if you wish to consume backPressed event, `false` otherwise.
     */
    open fun onBackPressed(): Boolean {
        return false
    }
}
