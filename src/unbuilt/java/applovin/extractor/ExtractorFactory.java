/*
 * Supplies extractors by returning the array from a_2.a() unchanged.
 */
package applovin.extractor;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l_2;

public final class ExtractorFactory implements l_2 {
    @Override
    public final h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.a.a_2.a();
    }
}
