/*
 * Binds the dialog_theme_tutor_extra_content_view layout to four typed views under a
 * ConstraintLayout root, one of them a GameTopToolButtonView. The inflate overloads create the
 * layout and forward its root to bind. bind resolves the ids in order and builds the instance only
 * when all four are present. It reports the first missing id by name in a NullPointerException.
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

import com.airbnb.lottie.LottieAnimationView;
import com.jalralix.twins.tools.GameTopToolButtonView;

import tile.connect.matching.game.R;

public final class DialogThemeTutorExtraContentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout gameViewsContainer;

  @NonNull
  public final LottieAnimationView imvHand;

  @NonNull
  public final GameTopToolButtonView themeBtn;

  @NonNull
  public final View themeClickBlocker;

  /**
   * Only bind calls this, after each lookup has returned non-null.
   */
  private DialogThemeTutorExtraContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout gameViewsContainer, @NonNull LottieAnimationView imvHand,
      @NonNull GameTopToolButtonView themeBtn, @NonNull View themeClickBlocker) {
    this.rootView = rootView;
    this.gameViewsContainer = gameViewsContainer;
    this.imvHand = imvHand;
    this.themeBtn = themeBtn;
    this.themeClickBlocker = themeClickBlocker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThemeTutorExtraContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThemeTutorExtraContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value for bind, while a parent still
    // shapes its layout params; attaching happens below only on request.
    View root = inflater.inflate(R.layout.dialog_theme_tutor_extra_content_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThemeTutorExtraContentViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each result is cast to its declared type, so a themeBtn id on a view that is not a
    // GameTopToolButtonView throws ClassCastException rather than breaking out.
    missingId: {
      id = R.id.gameViewsContainer;
      FrameLayout gameViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameViewsContainer == null) {
        break missingId;
      }

      id = R.id.imvHand;
      LottieAnimationView imvHand = ViewBindings.findChildViewById(rootView, id);
      if (imvHand == null) {
        break missingId;
      }

      id = R.id.themeBtn;
      GameTopToolButtonView themeBtn = ViewBindings.findChildViewById(rootView, id);
      if (themeBtn == null) {
        break missingId;
      }

      id = R.id.themeClickBlocker;
      View themeClickBlocker = ViewBindings.findChildViewById(rootView, id);
      if (themeClickBlocker == null) {
        break missingId;
      }

      // All four views were found; the root cast requires a ConstraintLayout.
      return new DialogThemeTutorExtraContentViewBinding((ConstraintLayout) rootView,
          gameViewsContainer, imvHand, themeBtn, themeClickBlocker);
    }
    // The stored id is the first absent one in lookup order, for example imvHand when
    // gameViewsContainer exists but imvHand does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
