/*
 * Keeps the String-keyed image entries for a Lottie drawable together with a normalised image
 * folder path. The context is the application context of a View callback, or null for any other
 * callback.
 */
package lottie.assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.k0_2;

import java.util.Map;

public final class ImageAssetManager
{
    public static final Object lock;
    public final String imageFolder;
    public final Map<String, k0_2> imageMap;
    @Nullable
    public final Context context;
    
    static {
        lock = new Object();
    }
    
    public ImageAssetManager(final Drawable.Callback callback, final String imageFolder, final Map<String, k0_2> imageMap) {
        // Adds a trailing '/' only when missing, for example "images" becomes "images/". Null,
        // empty or already-slashed folders are kept as they are.
        if (TextUtils.isEmpty(imageFolder) || imageFolder.charAt(imageFolder.length() - 1) == '/') {
            this.imageFolder = imageFolder;
        }
        else {
            this.imageFolder = imageFolder + '/';
        }
        this.imageMap = imageMap;
        if (!(callback instanceof View)) {
            this.context = null;
            return;
        }
        this.context = ((View)callback).getContext().getApplicationContext();
    }
    
    public final void setBitmap(final String s, @Nullable final Bitmap d) {
        // The lock is static, so bitmap updates across all instances are serialised. A key missing
        // from imageMap throws NullPointerException here.
        synchronized (ImageAssetManager.lock) {
            this.imageMap.get(s).d = d;
        }
    }
}
