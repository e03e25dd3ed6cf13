/*
 * Arithmetic, string and logging helpers on a class that also serves as two factories: a Firebase
 * component factory and a function turning a Clock into a new DefaultAnalyticsCollector.
 */
package androidx.compose.ui.graphics;

import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.applovin.mediation.adapters.ByteDanceMediationAdapter;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.inmobi.media.b2_2;
import com.inmobi.media.p5_2;

import org.json.JSONException;

public final class d0_2 implements ib.e_2, wb.e_2 {
    /**
     * Computes (base - first * second) * factor; e.g. 2, 3, 10, 0.5 gives (10 - 6) * 0.5 = 2.0.
     */
    public static float b(float first, float second, float base, float factor) {
        return (base - (first * second)) * factor;
    }

    /**
     * Wraps text in the two characters, e.g. '[', "a", ']' appends "[a]".
     */
    public static void c(StringBuilder builder, char open, String text, char close) {
        builder.append(open);
        builder.append(text);
        builder.append(close);
    }

    /**
     * The adapter logs the builder's whole text, not only the appended part.
     */
    public static void d(StringBuilder builder, String text, ByteDanceMediationAdapter byteDanceMediationAdapter) {
        builder.append(text);
        byteDanceMediationAdapter.log(builder.toString());
    }

    /**
     * Wraps the JSON error in a b2_2 and passes it to target.a.
     */
    public static void e(JSONException jsonException, p5_2 target) {
        target.a(new b2_2(jsonException));
    }

    @Override // wb.e_2
    public final Object a(wb.t_2 container) {
        return FirebaseInstallationsRegistrar.a(container);
    }

    /**
     * Each call builds a new collector; a non-Clock argument throws ClassCastException.
     */
    @Override // ib.e_2
    public final Object apply(Object obj) {
        return new DefaultAnalyticsCollector((Clock) obj);
    }
}
