/*
 * Builds a typed binding for the fragment_themes layout by inflating it or by taking an already
 * inflated root and finding seven required child views. Inflation always goes through bind, so an
 * instance exists only when every view was found. The views are looked up one by one, and the
 * first id that is absent becomes the message of a NullPointerException. The fields are final and
 * public, and the root stays private behind getRoot.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalralix.twins.seasons.SeasonDecorView;
import com.jalralix.twins.seasons.SeasonRainView;

import tile.connect.matching.game.R;

public final class FragmentThemesBinding implements ViewBinding {
  /**
   * Returned by getRoot; its ConstraintLayout type comes from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final View safeTopView;

  @NonNull
  public final SeasonDecorView seasonDecorView;

  @NonNull
  public final SeasonRainView seasonRainView;

  @NonNull
  public final RecyclerView themesList;

  @NonNull
  public final TextView tvSeasonName;

  private FragmentThemesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnSettings, @NonNull View safeTopView,
      @NonNull SeasonDecorView seasonDecorView, @NonNull SeasonRainView seasonRainView,
      @NonNull RecyclerView themesList, @NonNull TextView tvSeasonName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSettings = btnSettings;
    this.safeTopView = safeTopView;
    this.seasonDecorView = seasonDecorView;
    this.seasonRainView = seasonRainView;
    this.themesList = themesList;
    this.tvSeasonName = tvSeasonName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here, because attaching is done separately
    // below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_themes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemesBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btnBack;
      // The local's declared type drives the generic return, so a view of another class under this
      // id throws ClassCastException rather than the missing-view error.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      ImageButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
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

      id = R.id.seasonRainView;
      SeasonRainView seasonRainView = ViewBindings.findChildViewById(rootView, id);
      if (seasonRainView == null) {
        break missingId;
      }

      id = R.id.themesList;
      RecyclerView themesList = ViewBindings.findChildViewById(rootView, id);
      if (themesList == null) {
        break missingId;
      }

      id = R.id.tvSeasonName;
      TextView tvSeasonName = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonName == null) {
        break missingId;
      }

      // Only reachable once all seven views are non-null; the cast of the root happens here, after
      // the lookups.
      return new FragmentThemesBinding((ConstraintLayout) rootView, btnBack, btnSettings,
          safeTopView, seasonDecorView, seasonRainView, themesList, tvSeasonName);
    }
    // Example: if both btnBack and tvSeasonName are missing, the exception names btnBack, because
    // the search stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
