/*
 * Predicate that casts its argument to String and returns a static HttpDataSource check.
 */
package androidx.media3.datasource;

import ib.j;

public final class ContentTypeFilter implements j {

    @Override // ib.j
    public final boolean apply(Object value) {
        return HttpDataSource.a((String) value);
    }
}
