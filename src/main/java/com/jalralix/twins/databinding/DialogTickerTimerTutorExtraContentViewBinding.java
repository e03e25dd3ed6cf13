/*
 * Binds the dialog_ticker_timer_tutor_extra_content_view layout to five typed views under a
 * ConstraintLayout root. Two of them are GameBottomToolButtonView and GameTimerView. Inflating
 * creates the layout and passes its root to bind, which can also wrap an already inflated view.
 * bind checks each id in a fixed order and constructs the instance only when every view is
 * present. It reports the first missing id by resource name in a NullPointerException.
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
import com.jalralix.twins.game.view.timer.GameTimerView;
import com.jalralix.twins.tools.GameBottomToolButtonView;

import tile.connect.matching.game.R;

public final class DialogTickerTimerTutorExtraContentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout gameViewsContainer;

  @NonNull
  public final LottieAnimationView imvHand;

  @NonNull
  public final GameBottomToolButtonView tickerBtn;

  @NonNull
  public final View tickerClickBlocker;

  @NonNull
  public final GameTimerView timerView;

  /**
   * Private so that instances exist only after bind has found all five views.
   */
  private DialogTickerTimerTutorExtraContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout gameViewsContainer, @NonNull LottieAnimationView imvHand,
      @NonNull GameBottomToolButtonView tickerBtn, @NonNull View tickerClickBlocker,
      @NonNull GameTimerView timerView) {
    this.rootView = rootView;
    this.gameViewsContainer = gameViewsContainer;
    this.imvHand = imvHand;
    this.tickerBtn = tickerBtn;
    this.tickerClickBlocker = tickerClickBlocker;
    this.timerView = timerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTickerTimerTutorExtraContentViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTickerTimerTutorExtraContentViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate hands back the layout root itself, which bind expects; a
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.dialog_ticker_timer_tutor_extra_content_view, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTickerTimerTutorExtraContentViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup also casts to the declared type, so a matching id on a view of the wrong class
    // throws ClassCastException instead of leaving the block.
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

      id = R.id.tickerBtn;
      GameBottomToolButtonView tickerBtn = ViewBindings.findChildViewById(rootView, id);
      if (tickerBtn == null) {
        break missingId;
      }

      id = R.id.tickerClickBlocker;
      View tickerClickBlocker = ViewBindings.findChildViewById(rootView, id);
      if (tickerClickBlocker == null) {
        break missingId;
      }

      // Checked last, so if both tickerBtn and timerView are missing the message names tickerBtn.
      id = R.id.timerView;
      GameTimerView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new DialogTickerTimerTutorExtraContentViewBinding((ConstraintLayout) rootView,
          gameViewsContainer, imvHand, tickerBtn, tickerClickBlocker, timerView);
    }
    // getResourceName throws Resources.NotFoundException for an id these resources do not define;
    // otherwise the full name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
