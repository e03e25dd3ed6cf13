/*
 * Builds the ApplicationInfoFlags value that asks PackageManager lookups to include application
 * metadata.
 */
package app.quavato;

import android.content.pm.PackageManager;

public final class PackageInfoFlags {
    // 128 is PackageManager.GET_META_DATA.
    public static PackageManager.ApplicationInfoFlags getMetaDataFlags() {
        return PackageManager.ApplicationInfoFlags.of(128);
    }
}
