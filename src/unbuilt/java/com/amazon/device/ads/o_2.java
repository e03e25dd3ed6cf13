/*
 * Routes Android touch events to one of two static handlers chosen by b. The handler receives the
 * stored object together with the view and event, and its boolean is returned, which tells Android
 * whether the touch was consumed.
 */
package com.amazon.device.ads;

import android.view.MotionEvent;
import android.view.View;

public final class o_2 implements View.OnTouchListener {

    /**
     * The object that the handler acts on. Its type must match the cast for b, or onTouch throws
     * ClassCastException.
     */
    public final Object c;
    // Selects which touch handler receives the event.
    public final int b;

    public o_2(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Any b other than 0 uses the default handler.
        switch (b) {
            case 0: {
                DTBAdMRAIDController instance = (DTBAdMRAIDController) c;
                return DTBAdMRAIDController.c(instance, view, event);
            }
            default: {
                com.my.target.e0_2.e_2 instance = (com.my.target.e0_2.e_2) c;
                return com.my.target.e0_2.a(instance, view, event);
            }
        }
    }
}
