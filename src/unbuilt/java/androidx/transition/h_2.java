/*
 * Holds two static wrappers around single platform calls: one opens a content URI as an
 * image-typed asset file, the other sets a view's transition visibility.
 */
package androidx.transition;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import java.io.FileNotFoundException;

public final class h_2 {
    public static AssetFileDescriptor a(
            ContentResolver resolver, Uri uri, Bundle opts) throws FileNotFoundException {

        return resolver.openTypedAssetFile(uri, "image/*", opts, null);

    }

    public static void b(int transitionVisibility, View view) {

        view.setTransitionVisibility(transitionVisibility);

    }
}
