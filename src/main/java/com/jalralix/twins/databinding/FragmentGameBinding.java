/*
 * Gives typed, non-null access to the children of the fragment_game layout. inflate builds the
 * layout and hands its root to bind. bind looks up each required child by id and passes the
 * results to the private constructor, which stores them in final public fields. bind can also be
 * called alone on a view that already exists. It either returns a fully populated binding or
 * throws at the first missing id, so a caller never receives a partly filled object. The bottom
 * tools panel is held as a nested binding rather than as a raw view, and no state is kept between
 * instances.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalralix.twins.game.view.effects.ExplosionView;
import com.jalralix.twins.game.view.effects.FailureLabelsView;
import com.jalralix.twins.game.view.effects.StarsView;
import com.jalralix.twins.game.view.effects.TimeAnimationView;
import com.jalralix.twins.game.view.effects.line.LineContainerView;
import com.jalralix.twins.game.view.field.GameView;
import com.jalralix.twins.game.view.qte.QteProgressView;
import com.jalralix.twins.game.view.timer.GameTimerView;
import com.jalralix.twins.game.view.tips.TipsDimView;
import com.jalralix.twins.seasons.SeasonDecorView;
import com.jalralix.twins.seasons.SeasonRainView;
import com.jalralix.twins.tools.GameTopToolButtonView;

import tile.connect.matching.game.R;

/**
 * Instances come only from bind, through the private constructor, so every field below has passed
 * a null check before it is stored and never changes afterwards.
 */
public final class FragmentGameBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot; its ConstraintLayout type rests on the cast in
     * bind, so the layout's root must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout bannerContainer;

    /**
     * Holds the binding built from the included panel view, not the view itself, so the panel's
     * own children are reached through this object's fields.
     */
    @NonNull
    public final ViewGameBottomToolsPanelBinding bottomToolsPanel;

    @NonNull
    public final ImageButton btnPause;

    @NonNull
    public final LottieAnimationView ixreRio;

    @NonNull
    public final ExplosionView explosionView;

    @NonNull
    public final FailureLabelsView failureLabelsView;

    @NonNull
    public final TextView failureStepTip;

    @NonNull
    public final GameTopToolButtonView freezeBtn;

    @NonNull
    public final TextView freezeBubble;

    @NonNull
    public final ImageView freezeBubbleArrow;

    @NonNull
    public final GameView gameView;

    @NonNull
    public final TipsDimView hintDimView;

    @NonNull
    public final LineContainerView lineView;

    @NonNull
    public final FrameLayout qte;

    @NonNull
    public final TextView qteCounter;

    @NonNull
    public final ImageView qteIcon;

    @NonNull
    public final QteProgressView qteProgress;

    @NonNull
    public final View safeTopView;

    @NonNull
    public final SeasonDecorView seasonDecorView;

    @NonNull
    public final SeasonRainView seasonRainView;

    @NonNull
    public final TimeAnimationView snowflakesView;

    @NonNull
    public final StarsView starsView;

    @NonNull
    public final GameTopToolButtonView themeBtn;

    @NonNull
    public final TextView timerHintView;

    @NonNull
    public final GameTimerView timerView;

    @NonNull
    public final TextView wandBubble;

    @NonNull
    public final View wandBubbleAnchorStart;

    /**
     * Takes arguments in the same order that bind passes them. Reordering either side while
     * keeping the types lined up would silently swap two views of the same class, for example two
     * TextViews.
     */
    private FragmentGameBinding(
        @NonNull final ConstraintLayout rootView,
        @NonNull final FrameLayout bannerContainer,
        @NonNull final ViewGameBottomToolsPanelBinding bottomToolsPanel,
        @NonNull final ImageButton btnPause,
        @NonNull final LottieAnimationView ixreRio,
        @NonNull final ExplosionView explosionView,
        @NonNull final FailureLabelsView failureLabelsView,
        @NonNull final TextView failureStepTip,
        @NonNull final GameTopToolButtonView freezeBtn,
        @NonNull final TextView freezeBubble,
        @NonNull final ImageView freezeBubbleArrow,
        @NonNull final GameView gameView,
        @NonNull final TipsDimView hintDimView,
        @NonNull final LineContainerView lineView,
        @NonNull final FrameLayout qte,
        @NonNull final TextView qteCounter,
        @NonNull final ImageView qteIcon,
        @NonNull final QteProgressView qteProgress,
        @NonNull final View safeTopView,
        @NonNull final SeasonDecorView seasonDecorView,
        @NonNull final SeasonRainView seasonRainView,
        @NonNull final TimeAnimationView snowflakesView,
        @NonNull final StarsView starsView,
        @NonNull final GameTopToolButtonView themeBtn,
        @NonNull final TextView timerHintView,
        @NonNull final GameTimerView timerView,
        @NonNull final TextView wandBubble,
        @NonNull final View wandBubbleAnchorStart
    ) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.bottomToolsPanel = bottomToolsPanel;
        this.btnPause = btnPause;
        this.ixreRio = ixreRio;
        this.explosionView = explosionView;
        this.failureLabelsView = failureLabelsView;
        this.failureStepTip = failureStepTip;
        this.freezeBtn = freezeBtn;
        this.freezeBubble = freezeBubble;
        this.freezeBubbleArrow = freezeBubbleArrow;
        this.gameView = gameView;
        this.hintDimView = hintDimView;
        this.lineView = lineView;
        this.qte = qte;
        this.qteCounter = qteCounter;
        this.qteIcon = qteIcon;
        this.qteProgress = qteProgress;
        this.safeTopView = safeTopView;
        this.seasonDecorView = seasonDecorView;
        this.seasonRainView = seasonRainView;
        this.snowflakesView = snowflakesView;
        this.starsView = starsView;
        this.themeBtn = themeBtn;
        this.timerHintView = timerHintView;
        this.timerView = timerView;
        this.wandBubble = wandBubble;
        this.wandBubbleAnchorStart = wandBubbleAnchorStart;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root view that bind received, which for the inflate overloads is the
        // freshly inflated layout.
        return rootView;
    }

    @NonNull
    public static FragmentGameBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates detached with no parent, so the root gets no layout parameters from a container
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGameBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // Always passes false for attaching, even when attachToParent is true. With true,
        // LayoutInflater would return the parent instead of the inflated root, and bind would then
        // search the wrong view. A non-null parent still supplies layout parameters for the root
        // here.
        final View root = inflater.inflate(R.layout.fragment_game, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException. The root is added only after inflation, so it is already attached
        // by the time bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind works on the inflated root, so a layout missing any required id makes inflate throw
        // rather than return.
        return bind(root);
    }

    @NonNull
    public static FragmentGameBinding bind(@NonNull final View rootView) {
        // A missing view breaks out of the block, leaving its id in id for the error message.
        int id;
        // Lookups run in a fixed order and stop at the first failure. If both btnPause and
        // gameView were absent, the break at btnPause leaves id set to btnPause's id, and only
        // that name reaches the exception message.
        missingId: {
            id = R.id.bannerContainer;
            // ViewBindings.findChildViewById searches the descendants of rootView for the id and
            // returns null when none matches. That null is what triggers the break.
            final FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.bottomToolsPanel;
            final View bottomToolsPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomToolsPanel == null) {
                break missingId;
            }
            // The raw panel view found above is wrapped in its own binding class right away. Only
            // the wrapped result is passed on to the constructor.
            final ViewGameBottomToolsPanelBinding bottomToolsPanelBinding = ViewGameBottomToolsPanelBinding.bind(bottomToolsPanel);

            id = R.id.btnPause;
            final ImageButton btnPause = ViewBindings.findChildViewById(rootView, id);
            if (btnPause == null) {
                break missingId;
            }

            id = R.id.ixreRio;
            final LottieAnimationView ixreRio = ViewBindings.findChildViewById(rootView, id);
            if (ixreRio == null) {
                break missingId;
            }

            id = R.id.explosionView;
            final ExplosionView explosionView = ViewBindings.findChildViewById(rootView, id);
            if (explosionView == null) {
                break missingId;
            }

            id = R.id.failureLabelsView;
            final FailureLabelsView failureLabelsView = ViewBindings.findChildViewById(rootView, id);
            if (failureLabelsView == null) {
                break missingId;
            }

            id = R.id.failureStepTip;
            final TextView failureStepTip = ViewBindings.findChildViewById(rootView, id);
            if (failureStepTip == null) {
                break missingId;
            }

            id = R.id.freezeBtn;
            final GameTopToolButtonView freezeBtn = ViewBindings.findChildViewById(rootView, id);
            if (freezeBtn == null) {
                break missingId;
            }

            id = R.id.freezeBubble;
            final TextView freezeBubble = ViewBindings.findChildViewById(rootView, id);
            if (freezeBubble == null) {
                break missingId;
            }

            id = R.id.freezeBubbleArrow;
            final ImageView freezeBubbleArrow = ViewBindings.findChildViewById(rootView, id);
            if (freezeBubbleArrow == null) {
                break missingId;
            }

            id = R.id.gameView;
            final GameView gameView = ViewBindings.findChildViewById(rootView, id);
            if (gameView == null) {
                break missingId;
            }

            id = R.id.hintDimView;
            final TipsDimView hintDimView = ViewBindings.findChildViewById(rootView, id);
            if (hintDimView == null) {
                break missingId;
            }

            id = R.id.lineView;
            final LineContainerView lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.qte;
            final FrameLayout qte = ViewBindings.findChildViewById(rootView, id);
            if (qte == null) {
                break missingId;
            }

            id = R.id.qteCounter;
            final TextView qteCounter = ViewBindings.findChildViewById(rootView, id);
            if (qteCounter == null) {
                break missingId;
            }

            id = R.id.qteIcon;
            final ImageView qteIcon = ViewBindings.findChildViewById(rootView, id);
            if (qteIcon == null) {
                break missingId;
            }

            id = R.id.qteProgress;
            final QteProgressView qteProgress = ViewBindings.findChildViewById(rootView, id);
            if (qteProgress == null) {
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

            id = R.id.snowflakesView;
            final TimeAnimationView snowflakesView = ViewBindings.findChildViewById(rootView, id);
            if (snowflakesView == null) {
                break missingId;
            }

            id = R.id.starsView;
            final StarsView starsView = ViewBindings.findChildViewById(rootView, id);
            if (starsView == null) {
                break missingId;
            }

            id = R.id.themeBtn;
            final GameTopToolButtonView themeBtn = ViewBindings.findChildViewById(rootView, id);
            if (themeBtn == null) {
                break missingId;
            }

            id = R.id.timerHintView;
            final TextView timerHintView = ViewBindings.findChildViewById(rootView, id);
            if (timerHintView == null) {
                break missingId;
            }

            id = R.id.timerView;
            final GameTimerView timerView = ViewBindings.findChildViewById(rootView, id);
            if (timerView == null) {
                break missingId;
            }

            id = R.id.wandBubble;
            final TextView wandBubble = ViewBindings.findChildViewById(rootView, id);
            if (wandBubble == null) {
                break missingId;
            }

            id = R.id.wandBubbleAnchorStart;
            final View wandBubbleAnchorStart = ViewBindings.findChildViewById(rootView, id);
            if (wandBubbleAnchorStart == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast fails with a ClassCastException
            // if the root is not a ConstraintLayout, even though every child was found.
            return new FragmentGameBinding((ConstraintLayout) rootView, bannerContainer,
                bottomToolsPanelBinding, btnPause, ixreRio, explosionView, failureLabelsView,
                failureStepTip, freezeBtn, freezeBubble, freezeBubbleArrow, gameView, hintDimView,
                lineView, qte, qteCounter, qteIcon, qteProgress, safeTopView, seasonDecorView,
                seasonRainView, snowflakesView, starsView, themeBtn, timerHintView, timerView,
                wandBubble, wandBubbleAnchorStart);
        }
        // Reached only through a break, so id holds the first id that was not found.
        // getResourceName turns it into the package:type/entry form, for example something like
        // pkg:id/btnPause, for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        // Reports a missing view as a NullPointerException that names the resource, so the failing
        // id shows directly in the stack trace.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
