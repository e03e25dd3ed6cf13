/*
 * Provider that obtains an ExoMediaDrm for a DRM scheme UUID by delegating to a static
 * FrameworkMediaDrm method on every call.
 */
package androidx.media3.exoplayer.drm;

import java.util.UUID;

public final class MediaDrmProvider implements ExoMediaDrm.Provider {
    @Override // androidx.media3.exoplayer.drm.ExoMediaDrm.Provider
    public final ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        return FrameworkMediaDrm.d(uuid);
    }
}
