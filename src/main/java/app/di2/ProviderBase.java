package app.di2;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;
import listeners.GameListener;
import hints.DimViewComponent;

/**
 * Pure aggregation of GameListener, DimViewComponent and the view component types.
 */
public abstract class ProviderBase implements ViewComponent, GameListener, DimViewComponent, GeneratedComponent {
}
