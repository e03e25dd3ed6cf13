/*
 * Gives typed access to the score text, its label and the chest progress view inside the
 * dialog_win_extra_content_view layout. inflate builds the view tree and passes its root to bind,
 * which resolves the three children by ID in order and either returns the binding or throws,
 * naming the first ID it could not find.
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

import com.jalralix.twins.chest.view.LevelChestProgressView;

import tile.connect.matching.game.R;

public final class DialogWinExtraContentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LevelChestProgressView chestProgress;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreLabel;

  private DialogWinExtraContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LevelChestProgressView chestProgress, @NonNull TextView tvScore,
      @NonNull TextView tvScoreLabel) {
    this.rootView = rootView;
    this.chestProgress = chestProgress;
    this.tvScore = tvScore;
    this.tvScoreLabel = tvScoreLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWinExtraContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent, so the caller must attach the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWinExtraContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root rather than the parent, which bind needs;
    // attaching happens afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_win_extra_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWinExtraContentViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tvScore is missing, chestProgress has already been found, id holds R.id.tvScore at the
    // break, and tvScoreLabel is never looked up.
    missingId: {
      id = R.id.chestProgress;
      LevelChestProgressView chestProgress = ViewBindings.findChildViewById(rootView, id);
      if (chestProgress == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvScoreLabel;
      TextView tvScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreLabel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException even when
      // all three children exist.
      return new DialogWinExtraContentViewBinding((ConstraintLayout) rootView, chestProgress,
          tvScore, tvScoreLabel);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form so the
    // exception message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
