package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import tile.connect.matching.game.R;

/**
 * Holds the views of the company_promo_fragment layout: the root FrameLayout and the player view.
 */
public final class CompanyPromoFragmentBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PlayerView playerView;

    private CompanyPromoFragmentBinding(
        @NonNull final FrameLayout rootView,
        @NonNull final PlayerView playerView
    ) {
        this.rootView = rootView;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CompanyPromoFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CompanyPromoFragmentBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Attach stays false so that the new view, not parent, is returned. Parent must be
        // non-null when attachToParent is true.
        final View root = inflater.inflate(R.layout.company_promo_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CompanyPromoFragmentBinding bind(@NonNull final View rootView) {
        // A missing view breaks out of the block, leaving its id in id for the error message.
        int id;
        missingId: {
            id = R.id.playerView;
            final PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            return new CompanyPromoFragmentBinding((FrameLayout) rootView, playerView);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
