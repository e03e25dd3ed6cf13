/*
 * Binds the fragment_seasons layout to typed fields that are never null. The inflate overloads
 * build the layout and delegate to bind, which can also wrap an existing view. bind looks up each
 * required id in order, builds the binding only when all are found, and otherwise throws an
 * exception naming the first missing id.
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

public final class FragmentSeasonsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnSettings;

    @NonNull
    public final TextView devScreenButton;

    @NonNull
    public final SeasonDecorView headerDecorView;

    @NonNull
    public final View safeTopView;

    @NonNull
    public final SeasonRainView seasonRainView;

    @NonNull
    public final RecyclerView seasonsList;

    @NonNull
    public final TextView tvTitle;

    private FragmentSeasonsBinding(
        @NonNull final ConstraintLayout rootView,
        @NonNull final ImageButton btnSettings,
        @NonNull final TextView devScreenButton,
        @NonNull final SeasonDecorView headerDecorView,
        @NonNull final View safeTopView,
        @NonNull final SeasonRainView seasonRainView,
        @NonNull final RecyclerView seasonsList,
        @NonNull final TextView tvTitle
    ) {
        this.rootView = rootView;
        this.btnSettings = btnSettings;
        this.devScreenButton = devScreenButton;
        this.headerDecorView = headerDecorView;
        this.safeTopView = safeTopView;
        this.seasonRainView = seasonRainView;
        this.seasonsList = seasonsList;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSeasonsBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSeasonsBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing false keeps the inflated root as the return value for bind; a non-null parent
        // still contributes layout parameters. When attachToParent is true, a null parent makes
        // addView throw.
        final View root = inflater.inflate(R.layout.fragment_seasons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSeasonsBinding bind(@NonNull final View rootView) {
        // A missing view breaks out of the block, leaving its id in id for the error message.
        int id;
        // The lookup order decides the error. If devScreenButton and tvTitle are both absent, id
        // ends at devScreenButton's value and tvTitle is never checked.
        missingId: {
            id = R.id.btnSettings;
            final ImageButton btnSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnSettings == null) {
                break missingId;
            }

            id = R.id.devScreenButton;
            final TextView devScreenButton = ViewBindings.findChildViewById(rootView, id);
            if (devScreenButton == null) {
                break missingId;
            }

            id = R.id.headerDecorView;
            final SeasonDecorView headerDecorView = ViewBindings.findChildViewById(rootView, id);
            if (headerDecorView == null) {
                break missingId;
            }

            id = R.id.safeTopView;
            final View safeTopView = ViewBindings.findChildViewById(rootView, id);
            if (safeTopView == null) {
                break missingId;
            }

            id = R.id.seasonRainView;
            final SeasonRainView seasonRainView = ViewBindings.findChildViewById(rootView, id);
            if (seasonRainView == null) {
                break missingId;
            }

            id = R.id.seasonsList;
            final RecyclerView seasonsList = ViewBindings.findChildViewById(rootView, id);
            if (seasonsList == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only after all lookups succeed. A root that is not a ConstraintLayout makes
            // this cast throw, even with every child present.
            return new FragmentSeasonsBinding((ConstraintLayout) rootView, btnSettings,
                devScreenButton, headerDecorView, safeTopView, seasonRainView, seasonsList, tvTitle);
        }
        // getResourceName converts the remaining id into a package:id/name string, so the message
        // shows which layout child is absent.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
