/*
 * Binds the three required children of the fragment_locked_level layout. inflate creates the
 * layout and delegates to bind. bind confirms each id is present before the private constructor
 * stores them, and throws with the first missing id's name if any is absent.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tile.connect.matching.game.R;

public final class FragmentLockedLevelBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imvLock;

    @NonNull
    public final TextView tvLevelLocked;

    @NonNull
    public final TextView tvLevelLockedReason;

    private FragmentLockedLevelBinding(
        @NonNull final ConstraintLayout rootView,
        @NonNull final ImageView imvLock,
        @NonNull final TextView tvLevelLocked,
        @NonNull final TextView tvLevelLockedReason
    ) {
        this.rootView = rootView;
        this.imvLock = imvLock;
        this.tvLevelLocked = tvLevelLocked;
        this.tvLevelLockedReason = tvLevelLockedReason;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLockedLevelBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLockedLevelBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflation never attaches by itself, so bind always receives the layout root. Manual
        // attachment needs a non-null parent.
        final View root = inflater.inflate(R.layout.fragment_locked_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLockedLevelBinding bind(@NonNull final View rootView) {
        // A missing view breaks out of the block, leaving its id in id for the error message.
        int id;
        // Checks imvLock, then tvLevelLocked, then tvLevelLockedReason, and stops at the first
        // that is absent.
        missingId: {
            id = R.id.imvLock;
            final ImageView imvLock = ViewBindings.findChildViewById(rootView, id);
            if (imvLock == null) {
                break missingId;
            }

            id = R.id.tvLevelLocked;
            final TextView tvLevelLocked = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelLocked == null) {
                break missingId;
            }

            id = R.id.tvLevelLockedReason;
            final TextView tvLevelLockedReason = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelLockedReason == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout.
            return new FragmentLockedLevelBinding((ConstraintLayout) rootView, imvLock,
                tvLevelLocked, tvLevelLockedReason);
        }
        // Only a break reaches this point, so id names the first view that was not found.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
