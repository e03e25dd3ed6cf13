package com.jalralix.twins.game.view.field;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.di.injectors.game.view.field.DalroVelViewComponent;

import g.b.c.b_2;
import g.b.c.d_2;

/**
 * Injection base for the tools view. Both constructors inject, so injected fields are set before
 * any caller sees the view. Only DalroVelView may extend it.
 */
public abstract class Hilt_DalroVelView extends FrameLayout implements b_2 {

  public ViewComponentManager componentManager;

  public boolean injected = false;

  public Hilt_DalroVelView(Context context,
      @Nullable AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  public Hilt_DalroVelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  public final ViewComponentManager componentManager() {
    // Created lazily on first use, which is the inject() call made from the constructor.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This can be overridden.
   */
  public ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    if (!injected) {
      // The flag is set first, so a later call to inject() on the same instance does nothing.
      injected = true;
      DalroVelViewComponent component = ((DalroVelViewComponent) generatedComponent());
      component.inject((DalroVelView) d_2.a(this));
    }
  }
}
