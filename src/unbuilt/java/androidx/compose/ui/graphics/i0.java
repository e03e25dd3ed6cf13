/*
 * Sets the audio sample rate on a TrackChangeEvent builder, discarding the returned builder.
 */
package androidx.compose.ui.graphics;

import android.media.metrics.TrackChangeEvent;

public final class i0 {
    public i0() {
    }

    public static void b(TrackChangeEvent.Builder builder, int sampleRate) {
        builder.setAudioSampleRate(sampleRate);
    }
}
