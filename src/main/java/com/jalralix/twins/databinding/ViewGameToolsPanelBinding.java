/*
 * Inflates the tools panel layout, optionally adds it to a parent, and binds its four tool buttons
 * by ID. The root must be a ConstraintLayout, and it is stored both as the binding root and as
 * toolsContainer. bind throws a NullPointerException that names the first button ID it cannot
 * find.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalralix.twins.tools.GameToolButtonView;

import tile.connect.matching.game.R;

public final class ViewGameToolsPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GameToolButtonView hintBtn;

  @NonNull
  public final GameToolButtonView shuffleBtn;

  @NonNull
  public final GameToolButtonView themeBtn;

  @NonNull
  public final ConstraintLayout toolsContainer;

  @NonNull
  public final GameToolButtonView wandBtn;

  private ViewGameToolsPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull GameToolButtonView hintBtn, @NonNull GameToolButtonView shuffleBtn,
      @NonNull GameToolButtonView themeBtn, @NonNull ConstraintLayout toolsContainer,
      @NonNull GameToolButtonView wandBtn) {
    this.rootView = rootView;
    this.hintBtn = hintBtn;
    this.shuffleBtn = shuffleBtn;
    this.themeBtn = themeBtn;
    this.toolsContainer = toolsContainer;
    this.wandBtn = wandBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameToolsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameToolsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built, and nothing is attached during
    // inflation. Attaching is left to the addView below, so it happens only when asked.
    View root = inflater.inflate(R.layout.view_game_tools_panel, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameToolsPanelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that a break leaves it naming the view that was not found.
    // hintBtn, shuffleBtn, themeBtn and wandBtn are checked in that order.
    missingId: {
      id = R.id.hintBtn;
      GameToolButtonView hintBtn = rootView.findViewById(id);
      if (hintBtn == null) {
        break missingId;
      }

      id = R.id.shuffleBtn;
      GameToolButtonView shuffleBtn = rootView.findViewById(id);
      if (shuffleBtn == null) {
        break missingId;
      }

      id = R.id.themeBtn;
      GameToolButtonView themeBtn = rootView.findViewById(id);
      if (themeBtn == null) {
        break missingId;
      }

      // The root layout itself serves as the tools container.
      ConstraintLayout toolsContainer = (ConstraintLayout) rootView;

      id = R.id.wandBtn;
      GameToolButtonView wandBtn = rootView.findViewById(id);
      if (wandBtn == null) {
        break missingId;
      }

      // Both casts need the root to be a ConstraintLayout. Any other root makes bind throw
      // ClassCastException instead of the missing-view error.
      return new ViewGameToolsPanelBinding((ConstraintLayout) rootView, hintBtn, shuffleBtn,
          themeBtn, toolsContainer, wandBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
