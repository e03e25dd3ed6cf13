/*
 * Holds a target plus two more arguments. When run() executes, a fixed integer code picks one
 * static call, which gets all three after each is cast to its expected type. The fields are final
 * and set only in the constructor, so each run repeats the same call with the same objects.
 */
package androidx.room;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.inmobi.ads.InMobiAdRequestStatus;

import io.bidmachine.media3.exoplayer.a0_2;
import io.bidmachine.media3.exoplayer.source.MediaSource;

import net.pubnative.lite.sdk.UserAgentProvider;

/** Runs one of several deferred actions on the target and two more arguments, chosen by the code. */
public final class CodedDispatchRunnableG implements Runnable {
    public final int code;
    public final Object target;
    public final Object second;
    /**
     * The expected type depends on the code, such as QueryInterceptorProgram for code 0 or
     * SharedPreferences for the default.
     */
    public final Object third;

    /**
     * The code comes first here, then the three objects, unlike the single-target runnables, which
     * take the target first.
     */
    public CodedDispatchRunnableG(int code, Object target, Object second, Object third) {
        this.code = code;
        this.target = target;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        int code = this.code;
        Object third = this.third;
        Object second = this.second;
        Object target = this.target;
        switch (code) {
            case 0:
                QueryInterceptorDatabase.k((QueryInterceptorDatabase) target, (SupportSQLiteQuery) second, (QueryInterceptorProgram) third);
                return;
            case 1:
                ImageViewUtils.f((com.applovin.impl.sdk.n_2) target, (Bitmap) second, (ImageView) third);
                return;
            case 2:
                com.inmobi.ads.controllers.e_2.v((com.inmobi.ads.controllers.a_2) target, (com.inmobi.ads.controllers.e_2) second, (InMobiAdRequestStatus) third);
                return;
            case 3:
                a0_2.a((a0_2) target, (com.google.common.collect.g_2.a_2) second, (MediaSource.MediaPeriodId) third);
                return;
            // Codes other than 0 to 3 land here.
            default:
                UserAgentProvider.a((UserAgentProvider) target, (Context) second, (SharedPreferences) third);
                return;
        }
    }
}
