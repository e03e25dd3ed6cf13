/*
 * Dispatches one of eight deferred actions on a stored object, selected by b. Most cases forward c
 * to a single call. Case 2 performs a full layout pass on a ControlBarLayoutManager: it moves
 * every button back from the overflow bar into the primary bar and measures the result against the
 * root view's usable width. It then either pushes leading buttons into the overflow bar behind a
 * visible overflow button, or, when everything fits, starts the expand animation.
 */
package com.amazon.device.ads;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.media.o8_2;
import com.unity3d.services.ads.operation.load.LoadModuleDecoratorTimeout;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.yandex.mobile.ads.impl.ug1;
import com.yandex.mobile.ads.impl.yf0;

import controls.ControlBarLayoutManager;

import io.bidmachine.rendering.ad.view.AdView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class h0 implements Runnable {

    // Selects which action run() performs on c.
    public final int b;
    /**
     * The target of the action. It must have the type that case b casts to, or run() throws
     * ClassCastException.
     */
    public final Object c;

    public h0(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final void run() {
        // Any b outside 0 to 6 reaches the default branch and treats c as an AdView.
        switch (b) {
            case 0: {
                DtbOmSdkSessionManager instance = (DtbOmSdkSessionManager) c;
                DtbOmSdkSessionManager.a(instance);
                return;
            }
            case 1: {
                com.applovin.impl.sdk.a.h_2 instance = (com.applovin.impl.sdk.a.h_2) c;
                com.applovin.impl.sdk.a.h_2.k(instance);
                return;
            }
            case 2: {
                ControlBarLayoutManager instance = (ControlBarLayoutManager) c;
                ViewGroup primaryContainer = instance.primaryBar;
                // The layout pass needs both bars. If either one is null, the case returns without
                // changing anything.
                if (primaryContainer == null) {
                    return;
                }
                ViewGroup overflowContainer = instance.overflowBar;
                if (overflowContainer == null) {
                    return;
                }
                final View mainView = instance.rootView;
                // The usable width excludes horizontal padding. For example, a width of 1080 with
                // 24 padding on each side gives 1032.
                int maxAvailableWidth = (mainView.getWidth() - mainView.getPaddingLeft()) - mainView.getPaddingRight();
                // Move everything back from the overflow container, then hide what does not fit.
                while (overflowContainer.getChildCount() > 1) {
                    // The loop stops at one child, so the overflow bar's last child stays in
                    // place. Views are taken from just before it and inserted at the front of the
                    // primary bar; with overflow children A, B, C and a last child, the primary
                    // bar ends up starting A, B, C in their old order.
                    int sepPosition = overflowContainer.getChildCount() - 2;
                    View v = overflowContainer.getChildAt(sepPosition);
                    overflowContainer.removeViewAt(sepPosition);
                    primaryContainer.addView(v, 0);
                }
                View overflowButton = instance.overflowButton;
                if (overflowButton != null) {
                    // Value 8 is View.GONE. The overflow button stays hidden unless the
                    // measurement below shows it is needed.
                    overflowButton.setVisibility(8);
                }
                final int leadingViewWidth = ControlBarLayoutManager.occupiedWidth(instance.leadingView);
                // The primary bar's last child is left out, so only children 0 to count minus 2
                // are measured and can be moved.
                final int childCount = primaryContainer.getChildCount() - 1;
                // The total starts at the leading view's occupied width because that view shares
                // the same available space as the buttons.
                int totalButtonsWidth = leadingViewWidth;
                for (int i = 0; i < childCount; i++) {
                    final View navigationButton = primaryContainer.getChildAt(i);
                    totalButtonsWidth += ControlBarLayoutManager.occupiedWidth(navigationButton);
                }
                if (totalButtonsWidth > maxAvailableWidth) {
                    if (overflowButton != null) {
                        // Value 0 is View.VISIBLE. Once the overflow button is shown, its own
                        // width is added because it now takes up room too.
                        overflowButton.setVisibility(0);
                        totalButtonsWidth += ControlBarLayoutManager.occupiedWidth(overflowButton);
                    }
                    final List<View> buttonsToHide = new ArrayList<View>();
                    // Buttons are taken from the front until the remaining total fits. For
                    // example, with 1000 available and a total of 1200, front buttons of 150 and
                    // then 100 leave 1050 and then 950, so two buttons move. If nothing short of
                    // all of them fits, every counted button moves.
                    for (int i = 0; i < childCount; i++) {
                        final View buttonToHide = primaryContainer.getChildAt(i);
                        totalButtonsWidth -= ControlBarLayoutManager.occupiedWidth(buttonToHide);
                        buttonsToHide.add(buttonToHide);
                        if (totalButtonsWidth <= maxAvailableWidth) {
                            break;
                        }
                    }
                    if (!buttonsToHide.isEmpty()) {
                        // The buttons to hide are the first ones in order, so removing from index
                        // 0 removes exactly them. Each is then inserted before the overflow bar's
                        // last child, which keeps them in order.
                        primaryContainer.removeViews(0, buttonsToHide.size());
                        for (int i = 0; i < buttonsToHide.size(); i++) {
                            int overflowButtonPosition = overflowContainer.getChildCount() - 1;
                            overflowContainer.addView((View) buttonsToHide.get(i), overflowButtonPosition);
                        }
                    }
                } else {
                    View resultView = instance.expandedView;
                    // Value 0 is View.VISIBLE. The collapse animator is cancelled before the
                    // expand animator starts, so the two never run at once, and an expand that is
                    // already started is left alone.
                    if (resultView != null && resultView.getVisibility() == 0) {
                        ValueAnimator set = instance.expandAnimator;
                        if (!set.isStarted()) {
                            instance.collapseAnimator.cancel();
                            set.start();
                            return;
                        }
                    }
                }
                return;
            }
            case 3: {
                // Here c is a WeakReference and not the target itself, and it is handed on without
                // being dereferenced.
                WeakReference instance = (WeakReference) c;
                o8_2.a(instance);
                return;
            }
            case 4: {
                LoadOperationState instance = (LoadOperationState) c;
                LoadModuleDecoratorTimeout.a(instance);
                return;
            }
            case 5: {
                ug1 instance = (ug1) c;
                ug1.c(instance);
                return;
            }
            case 6: {
                yf0 instance = (yf0) c;
                yf0.d(instance);
                return;
            }
            default: {
                AdView instance = (AdView) c;
                AdView.s(instance);
                return;
            }
        }
    }
}
