/*
 * Predicate that casts its argument to String and returns a static name check in
 * DefaultHttpDataSource.NullFilteringHeadersMap.
 */
package androidx.media3.datasource;

import ib.j;

public final class HeaderNameFilter implements j {

    @Override // ib.j
    public final boolean apply(Object name) {
        return DefaultHttpDataSource.NullFilteringHeadersMap.a((String) name);
    }
}
