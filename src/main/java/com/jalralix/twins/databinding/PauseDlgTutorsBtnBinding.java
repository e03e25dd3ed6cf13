/*
 * Binds a layout made of a single ImageButton, so the root and the button field are the same
 * object. bind needs no child lookup: it null-checks the view and casts it. The inflate overloads
 * feed their root into bind.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tile.connect.matching.game.R;

public final class PauseDlgTutorsBtnBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  @NonNull
  public final ImageButton btnTutorials;

  private PauseDlgTutorsBtnBinding(@NonNull ImageButton rootView,
      @NonNull ImageButton btnTutorials) {
    this.rootView = rootView;
    this.btnTutorials = btnTutorials;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static PauseDlgTutorsBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PauseDlgTutorsBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pause_dlg_tutors_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PauseDlgTutorsBtnBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no lookup runs here that would otherwise fail on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the button itself. A root of any other type throws ClassCastException here.
    ImageButton btnTutorials = (ImageButton) rootView;

    return new PauseDlgTutorsBtnBinding((ImageButton) rootView, btnTutorials);
  }
}
