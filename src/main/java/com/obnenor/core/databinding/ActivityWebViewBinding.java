/*
 * Binds the activity_web_view layout to typed fields for its close button, progress bar and web
 * view. Either inflate overload inflates the layout and hands it to bind, which looks up each
 * child by id and builds the instance only when all three are found. Otherwise it throws with the
 * resource name of the first missing id. getRoot returns the inflated ConstraintLayout.
 */
package com.obnenor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tile.connect.matching.game.R;

public final class ActivityWebViewBinding implements ViewBinding {
    @NonNull
    public final ImageButton closeBtn;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final WebView webView;

    private ActivityWebViewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageButton imageButton, @NonNull ProgressBar progressBar, @NonNull WebView webView) {
        this.rootView = constraintLayout;
        this.closeBtn = imageButton;
        this.pbLoading = progressBar;
        this.webView = webView;
    }

    @NonNull
    public static ActivityWebViewBinding bind(@NonNull View view) {
        // missingId is set before each lookup, so when a nested check fails it still holds the id
        // that was not found. For example, a layout lacking pbLoading throws naming pbLoading, not
        // closeBtn.
        int missingId = R.id.closeBtn;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.closeBtn);
        if (imageButton != null) {
            missingId = R.id.pbLoading;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.pbLoading);
            if (progressBar != null) {
                missingId = R.id.webView;
                WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.webView);
                if (webView != null) {
                    // The root must itself be a ConstraintLayout; any other root type fails this
                    // cast.
                    return new ActivityWebViewBinding((ConstraintLayout) view, imageButton, progressBar, webView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach set to false lets the parent supply layout parameters without
        // adding the view. Adding happens below only when asked, so attachToParent true requires a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_web_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
