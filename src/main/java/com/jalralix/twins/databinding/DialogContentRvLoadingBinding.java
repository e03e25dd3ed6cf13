/*
 * Binds the dialog_content_rv_loading layout, a ConstraintLayout root holding a retry Button and a
 * Lottie progress view, to typed fields. inflate produces the view tree and hands it to bind,
 * which looks up btnRetry and then progress. Both views must be present or bind throws, so a
 * returned binding has both fields set.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import tile.connect.matching.game.R;

public final class DialogContentRvLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final LottieAnimationView progress;

  private DialogContentRvLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRetry, @NonNull LottieAnimationView progress) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentRvLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentRvLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps bind working on this layout's own root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_content_rv_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentRvLoadingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // Runs only after btnRetry was found; when both views are missing, the error names btnRetry.
      id = R.id.progress;
      LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Requires the root view to be a ConstraintLayout. The fields are final, so this binding
      // always refers to these same two views.
      return new DialogContentRvLoadingBinding((ConstraintLayout) rootView, btnRetry, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
