/*
 * Maps the fragment_tutorial layout onto thirteen typed view fields, mixing platform views with
 * the app's own views from its game and season packages and a Lottie animation view. Callers
 * either inflate the layout through one of the inflate overloads or hand an existing root to bind.
 * Every path ends in bind, which checks each id in declaration order. It returns a binding only
 * when all thirteen are present, and otherwise throws a NullPointerException naming the first
 * absent id. The private constructor takes the views by position and stores each in a final field,
 * so a binding cannot be rebound to another tree.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalralix.twins.seasons.SeasonDecorView;

import tile.connect.matching.game.R;

public final class FragmentTutorialBinding implements ViewBinding {
  /**
   * Private root of the tree; getRoot exposes it as ConstraintLayout, the type bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final View dimView;

  @NonNull
  public final ExplosionView explosionView;

  @NonNull
  public final FailureLabelsView failureLabelsView;

  @NonNull
  public final GameView gameView;

  @NonNull
  public final LottieAnimationView imvHand;

  @NonNull
  public final LineContainerView lineView;

  @NonNull
  public final View safeTopView;

  @NonNull
  public final SeasonDecorView seasonDecorView;

  /**
   * Declared as TimeAnimationView, so the view under the snowflakesView id must be of that class
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final TimeAnimationView snowflakesView;

  @NonNull
  public final StarsView starsView;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind with non-null views; the parameter order must match the argument order
   * in bind, since all the views are passed by position.
   */
  private FragmentTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSkip,
      @NonNull View dimView, @NonNull ExplosionView explosionView,
      @NonNull FailureLabelsView failureLabelsView, @NonNull GameView gameView,
      @NonNull LottieAnimationView imvHand, @NonNull LineContainerView lineView,
      @NonNull View safeTopView, @NonNull SeasonDecorView seasonDecorView,
      @NonNull TimeAnimationView snowflakesView, @NonNull StarsView starsView,
      @NonNull TextView tvBody, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.dimView = dimView;
    this.explosionView = explosionView;
    this.failureLabelsView = failureLabelsView;
    this.gameView = gameView;
    this.imvHand = imvHand;
    this.lineView = lineView;
    this.safeTopView = safeTopView;
    this.seasonDecorView = seasonDecorView;
    this.snowflakesView = snowflakesView;
    this.starsView = starsView;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params without attaching the root;
    // attachment, when requested, follows by hand and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btnSkip;
      // The generic lookup is cast to the declared local type, so a wrong view class under an id
      // fails with ClassCastException instead of the missing-view exception.
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.dimView;
      View dimView = ViewBindings.findChildViewById(rootView, id);
      if (dimView == null) {
        break missingId;
      }

      id = R.id.explosionView;
      ExplosionView explosionView = ViewBindings.findChildViewById(rootView, id);
      if (explosionView == null) {
        break missingId;
      }

      id = R.id.failureLabelsView;
      FailureLabelsView failureLabelsView = ViewBindings.findChildViewById(rootView, id);
      if (failureLabelsView == null) {
        break missingId;
      }

      id = R.id.gameView;
      GameView gameView = ViewBindings.findChildViewById(rootView, id);
      if (gameView == null) {
        break missingId;
      }

      id = R.id.imvHand;
      LottieAnimationView imvHand = ViewBindings.findChildViewById(rootView, id);
      if (imvHand == null) {
        break missingId;
      }

      id = R.id.lineView;
      LineContainerView lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.safeTopView;
      View safeTopView = ViewBindings.findChildViewById(rootView, id);
      if (safeTopView == null) {
        break missingId;
      }

      id = R.id.seasonDecorView;
      SeasonDecorView seasonDecorView = ViewBindings.findChildViewById(rootView, id);
      if (seasonDecorView == null) {
        break missingId;
      }

      id = R.id.snowflakesView;
      // The local is typed TimeAnimationView, so this id must resolve to that class even though
      // the field is named snowflakesView.
      TimeAnimationView snowflakesView = ViewBindings.findChildViewById(rootView, id);
      if (snowflakesView == null) {
        break missingId;
      }

      id = R.id.starsView;
      StarsView starsView = ViewBindings.findChildViewById(rootView, id);
      if (starsView == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when none of the thirteen lookups broke out, so every argument here is
      // non-null.
      return new FragmentTutorialBinding((ConstraintLayout) rootView, btnSkip, dimView,
          explosionView, failureLabelsView, gameView, imvHand, lineView, safeTopView, seasonDecorView,
          snowflakesView, starsView, tvBody, tvTitle);
    }
    // Example: if the first eight views are found but seasonDecorView is absent, id holds
    // R.id.seasonDecorView at the break, and that is the name shown. The snowflakesView,
    // starsView, tvBody and tvTitle lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
