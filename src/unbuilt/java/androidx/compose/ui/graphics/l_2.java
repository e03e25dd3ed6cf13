/*
 * Reads the maximum input size from a MediaFormat, -1 when absent, builds a video
 * PerformancePoint, and sets the people on a ShortcutInfo builder.
 */
package androidx.compose.ui.graphics;

import android.app.Person;
import android.content.pm.ShortcutInfo;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

public final class l_2 {
    public l_2() {
    }

    public static int a(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("max-input-size", -1);
    }

    /**
     * Arguments pass straight through in constructor order: width, height, then frame rate.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint d(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static void e(ShortcutInfo.Builder builder, Person[] persons) {
        builder.setPersons(persons);
    }
}
