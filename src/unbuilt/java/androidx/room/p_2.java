/*
 * Defers one of five static calls behind a Runnable: the stored code picks the case, and the
 * stored target is cast to that case's parameter type before the call, so a mismatched code and
 * target throw ClassCastException only when run.
 */
package androidx.room;

import android.content.Context;
import android.view.View;

import com.smaato.sdk.video.vast.widget.element.VastElementView;
import com.yandex.mobile.ads.impl.ve_2;

import io.bidmachine.rendering.utils.UiUtils;

// Runs the callback selected by b on the object held in c.
public final class p_2 implements Runnable {
    public final int b;
    public final Object c;

    public p_2(Object target, int action) {
        this.b = action;
        this.c = target;
    }

    @Override
    public final void run() {
        int action = this.b;
        Object target = this.c;
        // Codes 0 to 3 each match a case; 4 and every other value run the default branch.
        switch (action) {
            case 0:
                QueryInterceptorStatement.b((QueryInterceptorStatement) target);
                return;
            case 1:
                com.applovin.impl.sdk.utils.j.a((Context) target);
                return;
            case 2:
                VastElementView.b((VastElementView) target);
                return;
            case 3:
                ve_2.f((ve_2) target);
                return;
            default:
                UiUtils.c((View) target);
                return;
        }
    }
}
