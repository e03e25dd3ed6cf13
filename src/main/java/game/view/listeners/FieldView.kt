package game.view.listeners

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Injection base of the game field view: it only supplies the view component; the subclass
 * injects itself once, guarded by injected.
 */
abstract class FieldView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr), GeneratedComponentManager<Any> {

    var injected = false

    // Created lazily on first use, which is the subclass's injection.
    private val componentManager by lazy { ViewComponentManager(this, false) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
