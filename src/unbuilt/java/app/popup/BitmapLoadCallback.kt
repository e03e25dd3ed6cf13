package app.popup

import android.graphics.Bitmap
import app.imageloading.ImageTarget

/**
 * Forwards a loaded bitmap to the popup; clearing the load does nothing here.
 */
internal class BitmapLoadCallback(
    private val callback: ImagePopupDisplay
) : ImageTarget<Bitmap>() {
    override fun onLoadCleared() {}

    override fun onResourceReady(resource: Bitmap) {
        callback.invoke(resource)
    }

}
