/*
 * Wraps the dialog_tutor_game_views layout so callers get typed references to its six effect and
 * game views instead of searching by ID. Both inflate overloads inflate the layout and hand the
 * root to bind. bind looks up each child by ID in a fixed order and builds the binding only when
 * all six are found. The first missing ID ends the lookup with an exception naming it.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalralix.twins.game.view.effects.ExplosionView;
import com.jalralix.twins.game.view.effects.FailureLabelsView;
import com.jalralix.twins.game.view.effects.StarsView;
import com.jalralix.twins.game.view.effects.TimeAnimationView;
import com.jalralix.twins.game.view.effects.line.LineContainerView;
import com.jalralix.twins.game.view.field.GameView;

import tile.connect.matching.game.R;

public final class DialogTutorGameViewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExplosionView explosionView;

  @NonNull
  public final FailureLabelsView failureLabelsView;

  @NonNull
  public final GameView gameView;

  @NonNull
  public final LineContainerView lineView;

  @NonNull
  public final TimeAnimationView snowflakesView;

  @NonNull
  public final StarsView starsView;

  /**
   * Only bind calls this constructor, and only after every child lookup has returned a non-null
   * view.
   */
  private DialogTutorGameViewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExplosionView explosionView, @NonNull FailureLabelsView failureLabelsView,
      @NonNull GameView gameView, @NonNull LineContainerView lineView,
      @NonNull TimeAnimationView snowflakesView, @NonNull StarsView starsView) {
    this.rootView = rootView;
    this.explosionView = explosionView;
    this.failureLabelsView = failureLabelsView;
    this.gameView = gameView;
    this.lineView = lineView;
    this.snowflakesView = snowflakesView;
    this.starsView = starsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTutorGameViewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTutorGameViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent; a given parent still supplies the root's layout params, and attaching happens below
    // through addView.
    View root = inflater.inflate(R.layout.dialog_tutor_game_views, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTutorGameViewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before searching, so a break leaves id on the first view not found;
    // for example, if gameView is absent, the two earlier views are found, id is R.id.gameView,
    // and the later lookups never run.
    missingId: {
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

      id = R.id.lineView;
      LineContainerView lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.snowflakesView;
      TimeAnimationView snowflakesView = ViewBindings.findChildViewById(rootView, id);
      if (snowflakesView == null) {
        break missingId;
      }

      id = R.id.starsView;
      StarsView starsView = ViewBindings.findChildViewById(rootView, id);
      if (starsView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a root of another type throws
      // ClassCastException.
      return new DialogTutorGameViewsBinding((ConstraintLayout) rootView, explosionView,
          failureLabelsView, gameView, lineView, snowflakesView, starsView);
    }
    // The numeric ID is turned into its resource name for the message, and the failure is reported
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
