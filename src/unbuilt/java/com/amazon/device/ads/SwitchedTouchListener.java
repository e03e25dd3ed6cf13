/*
 * Lets one View.OnTouchListener class serve two touch handlers. onTouch passes the stored target,
 * the view and the event to a static method, and returns that method's result as the consumed
 * flag.
 */
package com.amazon.device.ads;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

/** Forwards touch events to one of several handlers, selected by the opcode. */
public final class SwitchedTouchListener implements View.OnTouchListener {
    /**
     * 0 selects the DTBAdMRAIDExpandedController handler; any other value treats the target as a
     * GestureDetector for VideoPlayerView.b.
     */
    public final int opcode;
    public final Object target;

    /**
     * The target's type must match the opcode, or onTouch throws ClassCastException at the first
     * touch.
     */
    public SwitchedTouchListener(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object target = this.target;
        switch (this.opcode) {
            case 0:
                return DTBAdMRAIDExpandedController.e((DTBAdMRAIDExpandedController) target, view, motionEvent);
            default:
                return VideoPlayerView.b((GestureDetector) target, view, motionEvent);
        }
    }
}
