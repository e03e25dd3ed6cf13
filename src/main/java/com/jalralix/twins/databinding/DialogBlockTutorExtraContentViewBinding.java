/*
 * Wraps the inflated dialog_block_tutor_extra_content_view layout in an object that holds typed
 * references to its root ConstraintLayout and to one FrameLayout child. Either inflate overload
 * builds the view tree and passes the root to bind, which looks up the child by id once, so later
 * code reads the field instead of searching the tree again. bind throws if that child is absent,
 * so a returned binding never has a null field.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tile.connect.matching.game.R;

public final class DialogBlockTutorExtraContentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout gameViewsContainer;

  private DialogBlockTutorExtraContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout gameViewsContainer) {
    this.rootView = rootView;
    this.gameViewsContainer = gameViewsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlockTutorExtraContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlockTutorExtraContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout parameters
    // here, and the addView call below does the attaching. That call requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_block_tutor_extra_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlockTutorExtraContentViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.gameViewsContainer;
      FrameLayout gameViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameViewsContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new DialogBlockTutorExtraContentViewBinding((ConstraintLayout) rootView,
          gameViewsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
