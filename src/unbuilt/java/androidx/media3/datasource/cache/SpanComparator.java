/*
 * Comparator that picks one of two static comparisons by its type code. Code 0 compares CacheSpan
 * objects through LeastRecentlyUsedCacheEvictor, and every other code compares a different pair
 * type.
 */
package androidx.media3.datasource.cache;

import com.my.target.t7_2;
import com.my.target.v9_2;

import java.util.Comparator;

public final class SpanComparator implements Comparator {

    /** Selects which comparison is used. */
    public final int type;

    public SpanComparator(int type) {
        this.type = type;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Both arguments must match the type that the code expects, or the cast throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) first, (CacheSpan) second);
            default:
                return v9_2.a((t7_2) first, (t7_2) second);
        }
    }
}
