/*
 * Click listener that hands each click, with its view, to GDPRFragment.onAcceptClick.
 */
package com.obnenor.core.gdpr.ui;

import android.view.View;

public final class GdprAcceptClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        GDPRFragment.onAcceptClick(view);
    }
}
