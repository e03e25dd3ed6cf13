/*
 * Holds shared asset state for a Lottie drawable: a string cache, font and image maps, a default
 * font extension of ".ttf" and an AssetManager. The manager comes from the callback's View
 * context.
 */
package lottie.assets;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import logging.Logger;

import java.util.HashMap;

import model.SparseStringArray;

public final class AssetContext
{
    public final SparseStringArray<String> stringCache;
    public final HashMap fontMap;
    public final HashMap imageAssets;
    public final AssetManager assetManager;
    public String defaultFontExtension;

    public AssetContext(final Drawable.Callback callback) {
        this.stringCache = new SparseStringArray<String>();
        this.imageAssets = new HashMap<>();
        this.fontMap = new HashMap<>();
        this.defaultFontExtension = ".ttf";
        // A callback that is not a View only logs a warning and leaves assetManager null, so code
        // reading it must handle null.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.assetManager = null;
            return;
        }
        this.assetManager = ((View)callback).getContext().getAssets();
    }
}
