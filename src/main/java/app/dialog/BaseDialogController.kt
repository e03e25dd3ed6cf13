package app.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import com.jalralix.twins.dialogs.BaseDialogFragment
import kotlin.reflect.KClass

@Suppress("unused")
abstract class BaseDialogController<VM : DialogViewPlugin> {

    /**
     * Must be assigned before it is first read; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogFragment: BaseDialogFragment<*>

    var viewModel: VM? = null

    open fun getViewModelClass(): KClass<*>? = null

    /**
     * Binds the controller to its dialog; viewModel becomes the dialog view model's plugin state
     * stored under getViewModelClass(), or null when there is none.
     */
    @Suppress("UNCHECKED_CAST")
    fun attach(fragment: BaseDialogFragment<*>) {
        dialogFragment = fragment
        viewModel = getViewModelClass()?.let { fragment.viewModel.plugins[it] } as VM?
    }

    open fun onVisibilityChanged(visible: Boolean) {}

    open fun onDismissChanged(dismissed: Boolean) {}

    open fun createAnimator(animator: ValueAnimator): Animator? = null

    open fun onStart() {}

    open fun onStop() {}

    open fun onViewCreated() {}
}
