/*
 * Supplier whose get returns the result of a static DataSourceBitmapLoader call.
 */
package androidx.media3.datasource;

import ib.o_2;

public final class BitmapLoaderSupplier implements o_2 {
    @Override // ib.o_2
    public final Object get() {
        return DataSourceBitmapLoader.a();
    }
}
