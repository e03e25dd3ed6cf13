/*
 * Predicate that casts each argument to Map.Entry and returns a static check in
 * DefaultHttpDataSource.NullFilteringHeadersMap.
 */
package androidx.media3.datasource;

import ib.j;

import java.util.Map;

public final class HeaderEntryFilter implements j {

    @Override // ib.j
    public final boolean apply(Object entry) {
        return DefaultHttpDataSource.NullFilteringHeadersMap.b((Map.Entry) entry);
    }
}
