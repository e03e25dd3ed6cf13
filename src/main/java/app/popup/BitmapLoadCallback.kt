/*
 * Glide target that passes each loaded bitmap to an ImagePopupDisplay, which builds and shows the
 * popup; clearing the load does nothing.
 */
package app.popup

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class BitmapLoadCallback(
    private val callback: ImagePopupDisplay
) : CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        callback.invoke(resource)
    }

}
