/*
 * Binds the panel layout, whose root is itself a ConstraintLayout, and keeps references to four
 * child views plus that root. Unlike the other holders here, inflate can work without a parent: it
 * inflates without attaching, optionally adds the result to a parent, and binds the new root. bind
 * checks three IDs, casts the root, then checks a fourth ID, and throws a NullPointerException
 * naming the first missing ID.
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

import com.jalralix.twins.tools.GameBottomToolButtonView;
import com.jalralix.twins.tools.SpinButtonView;

import tile.connect.matching.game.R;

public final class ViewGameBottomToolsPanelBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class, so getRoot can return it
   * without a further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GameBottomToolButtonView hintBtn;

  @NonNull
  public final GameBottomToolButtonView shuffleBtn;

  @NonNull
  public final SpinButtonView spinBtn;

  /**
   * Refers to the same object as rootView, not a child found by ID.
   */
  @NonNull
  public final ConstraintLayout toolsContainer;

  @NonNull
  public final GameBottomToolButtonView wandBtn;

  private ViewGameBottomToolsPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull GameBottomToolButtonView hintBtn, @NonNull GameBottomToolButtonView shuffleBtn,
      @NonNull SpinButtonView spinBtn, @NonNull ConstraintLayout toolsContainer,
      @NonNull GameBottomToolButtonView wandBtn) {
    this.rootView = rootView;
    this.hintBtn = hintBtn;
    this.shuffleBtn = shuffleBtn;
    this.spinBtn = spinBtn;
    this.toolsContainer = toolsContainer;
    this.wandBtn = wandBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameBottomToolsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attaching; the root then gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameBottomToolsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout params for the root. Attaching is then done below only when asked; if attachToParent
    // is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.view_game_bottom_tools_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameBottomToolsPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hintBtn;
      GameBottomToolButtonView hintBtn = ViewBindings.findChildViewById(rootView, id);
      if (hintBtn == null) {
        break missingId;
      }

      id = R.id.shuffleBtn;
      GameBottomToolButtonView shuffleBtn = ViewBindings.findChildViewById(rootView, id);
      if (shuffleBtn == null) {
        break missingId;
      }

      id = R.id.spinBtn;
      SpinButtonView spinBtn = ViewBindings.findChildViewById(rootView, id);
      if (spinBtn == null) {
        break missingId;
      }

      // No lookup here because the container is the root itself. If the root is not a
      // ConstraintLayout this cast throws ClassCastException. This step cannot trigger the
      // missing-ID path, so id still holds the spinBtn ID at this point.
      ConstraintLayout toolsContainer = (ConstraintLayout) rootView;

      id = R.id.wandBtn;
      GameBottomToolButtonView wandBtn = ViewBindings.findChildViewById(rootView, id);
      if (wandBtn == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as toolsContainer.
      return new ViewGameBottomToolsPanelBinding(toolsContainer, hintBtn, shuffleBtn,
          spinBtn, toolsContainer, wandBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
