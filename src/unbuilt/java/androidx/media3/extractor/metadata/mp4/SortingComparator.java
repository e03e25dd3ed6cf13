/*
 * Orders two objects by delegating to one of two static comparisons picked by an id fixed at
 * construction: id 0 compares slow-motion segments, and any other id compares
 * DefaultTrackSelector.f_2 values.
 */
package androidx.media3.extractor.metadata.mp4;

import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector;

import java.util.Comparator;

public final class SortingComparator implements Comparator {
    public final int id;

    public SortingComparator(int id) {
        this.id = id;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Both arguments must be of the type the chosen branch casts to, otherwise compare throws
        // ClassCastException.
        switch (this.id) {
            case 0:
                return SlowMotionData.Segment.b((SlowMotionData.Segment) obj, (SlowMotionData.Segment) obj2);
            default:
                return DefaultTrackSelector.f_2.a((DefaultTrackSelector.f_2) obj, (DefaultTrackSelector.f_2) obj2);
        }
    }
}
