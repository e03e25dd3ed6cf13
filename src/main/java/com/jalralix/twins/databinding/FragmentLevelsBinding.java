/*
 * Binds the fragment_levels layout to typed, non-null fields. Either inflate overload creates the
 * layout and passes its root to bind, or bind is called alone on an existing view. bind checks
 * each required id in turn and only then calls the private constructor. The result is either a
 * complete binding or an exception naming the first absent id.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalralix.twins.seasons.SeasonDecorView;
import com.jalralix.twins.seasons.SeasonRainView;

import tile.connect.matching.game.R;

public final class FragmentLevelsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final RecyclerView levelsList;

    @NonNull
    public final View safeTopView;

    @NonNull
    public final SeasonDecorView seasonDecorView;

    @NonNull
    public final SeasonRainView seasonRainView;

    @NonNull
    public final TextView tvSeasonDescription;

    @NonNull
    public final TextView tvSeasonName;

    private FragmentLevelsBinding(
        @NonNull final ConstraintLayout rootView,
        @NonNull final ImageButton btnBack,
        @NonNull final RecyclerView levelsList,
        @NonNull final View safeTopView,
        @NonNull final SeasonDecorView seasonDecorView,
        @NonNull final SeasonRainView seasonRainView,
        @NonNull final TextView tvSeasonDescription,
        @NonNull final TextView tvSeasonName
    ) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.levelsList = levelsList;
        this.safeTopView = safeTopView;
        this.seasonDecorView = seasonDecorView;
        this.seasonRainView = seasonRainView;
        this.tvSeasonDescription = tvSeasonDescription;
        this.tvSeasonName = tvSeasonName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLevelsBinding inflate(@NonNull final LayoutInflater inflater) {
        // Produces a root with no parent and no layout parameters from a container; the caller
        // must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLevelsBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflates unattached so the returned view is the layout root rather than the parent; a
        // given parent only provides layout parameters here. If attachToParent is true, parent
        // must be non-null for addView below.
        final View root = inflater.inflate(R.layout.fragment_levels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLevelsBinding bind(@NonNull final View rootView) {
        // A missing view breaks out of the block, leaving its id in id for the error message.
        int id;
        // The ids are checked in declaration order, so with both levelsList and tvSeasonName
        // missing, the break happens at levelsList and only that id is reported.
        missingId: {
            id = R.id.btnBack;
            final ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.levelsList;
            final RecyclerView levelsList = ViewBindings.findChildViewById(rootView, id);
            if (levelsList == null) {
                break missingId;
            }

            id = R.id.safeTopView;
            final View safeTopView = ViewBindings.findChildViewById(rootView, id);
            if (safeTopView == null) {
                break missingId;
            }

            id = R.id.seasonDecorView;
            final SeasonDecorView seasonDecorView = ViewBindings.findChildViewById(rootView, id);
            if (seasonDecorView == null) {
                break missingId;
            }

            id = R.id.seasonRainView;
            final SeasonRainView seasonRainView = ViewBindings.findChildViewById(rootView, id);
            if (seasonRainView == null) {
                break missingId;
            }

            id = R.id.tvSeasonDescription;
            final TextView tvSeasonDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvSeasonDescription == null) {
                break missingId;
            }

            id = R.id.tvSeasonName;
            final TextView tvSeasonName = ViewBindings.findChildViewById(rootView, id);
            if (tvSeasonName == null) {
                break missingId;
            }

            // Every local is known to be non-null at this point. The root must be a
            // ConstraintLayout or this cast throws.
            return new FragmentLevelsBinding((ConstraintLayout) rootView, btnBack, levelsList,
                safeTopView, seasonDecorView, seasonRainView, tvSeasonDescription, tvSeasonName);
        }
        // id still holds the value set just before the failing lookup, which getResourceName turns
        // into a readable package:id/name string.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
