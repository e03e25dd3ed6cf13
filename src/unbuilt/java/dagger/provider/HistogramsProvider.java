/*
 * Provider whose get() calls DivKitHistogramsModule.a() on every call and returns its result,
 * without caching.
 */
package dagger.provider;

import com.yandex.div.core.dagger.DivKitHistogramsModule;

import javax.inject.Provider;

public final class HistogramsProvider implements Provider {
    @Override
    public final Object get() {
        Object histograms;
        histograms = DivKitHistogramsModule.a();
        return histograms;
    }
}
