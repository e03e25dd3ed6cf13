package target

import android.graphics.drawable.Drawable
import androidx.annotation.MainThread

public interface DrawableCallback {

    /** Called when the request starts. */
    @MainThread
    public fun onStart(placeholder: Drawable?) {}

    /** Called if the request completes successfully. */
    @MainThread
    public fun onSuccess(result: Drawable)

    /** Called if the request completes unsuccessfully. */
    @MainThread
    public fun onError(error: Drawable?) {}
}
