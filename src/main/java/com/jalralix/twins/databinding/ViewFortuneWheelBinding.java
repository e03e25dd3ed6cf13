/*
 * Binds the fortune wheel layout, whose views are inflated straight into a parent provided by the
 * caller instead of under a root of their own. inflate adds the layout's children to parent and
 * binds against parent, so getRoot returns the container passed in. bind resolves the centre
 * image, the LED region, the background, the pin and the wheel in that order, and throws naming
 * the first id it cannot find. The WheelPinView and WheelView fields give typed access to the
 * project's custom wheel views.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalralix.twins.fortune_wheel.WheelPinView;
import com.jalralix.twins.fortune_wheel.WheelView;

import tile.connect.matching.game.R;

public final class ViewFortuneWheelBinding implements ViewBinding {
  /**
   * The parent the layout was inflated into. bind takes it without a cast, so any View type is
   * accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView centerView;

  @NonNull
  public final View ledsRegion;

  @NonNull
  public final ImageView wheelBg;

  @NonNull
  public final WheelPinView wheelPin;

  @NonNull
  public final WheelView wheelView;

  private ViewFortuneWheelBinding(@NonNull View rootView, @NonNull ImageView centerView,
      @NonNull View ledsRegion, @NonNull ImageView wheelBg, @NonNull WheelPinView wheelPin,
      @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.ledsRegion = ledsRegion;
    this.wheelBg = wheelBg;
    this.wheelPin = wheelPin;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFortuneWheelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the layout has no root of its own to stand alone.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the new children to parent, and bind then searches parent for
    // them.
    inflater.inflate(R.layout.view_fortune_wheel, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFortuneWheelBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.centerView;
      ImageView centerView = ViewBindings.findChildViewById(rootView, R.id.centerView);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.ledsRegion;
      View ledsRegion = ViewBindings.findChildViewById(rootView, R.id.ledsRegion);
      if (ledsRegion == null) {
        break missingId;
      }

      id = R.id.wheelBg;
      ImageView wheelBg = ViewBindings.findChildViewById(rootView, R.id.wheelBg);
      if (wheelBg == null) {
        break missingId;
      }

      id = R.id.wheelPin;
      WheelPinView wheelPin = ViewBindings.findChildViewById(rootView, R.id.wheelPin);
      if (wheelPin == null) {
        break missingId;
      }

      // If the layout declares another type under this id, the assignment throws
      // ClassCastException instead of the missing-view error.
      id = R.id.wheelView;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, R.id.wheelView);
      if (wheelView == null) {
        break missingId;
      }

      return new ViewFortuneWheelBinding(rootView, centerView, ledsRegion, wheelBg, wheelPin,
          wheelView);
    }
    // Runs only after a break; id still holds the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
