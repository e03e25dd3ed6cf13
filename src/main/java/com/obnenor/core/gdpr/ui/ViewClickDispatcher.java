package com.obnenor.core.gdpr.ui;

import android.view.KeyEvent;
import android.view.View;

/**
 * The type and target must be paired correctly, or the cast in onClick throws ClassCastException.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    // 0 forwards to WebViewActivity; any other type does nothing
    public final int type;
    public final KeyEvent.Callback target;

    public ViewClickDispatcher(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        KeyEvent.Callback target = this.target;
        switch (type) {
            case 0:
                // The cast holds only when the constructor paired type 0 with a WebViewActivity
                // target.
                WebViewActivity.closeOnClick((WebViewActivity) target, view);
                return;
            default:
                return;
        }
    }
}
