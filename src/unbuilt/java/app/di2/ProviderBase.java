package app.di2;

import components.ComponentHolder;
import listeners.GameListener;
import hints.DimViewComponent;

/**
 * Pure aggregation of GameListener, DimViewComponent and ComponentHolder.
 */
public abstract class ProviderBase implements GameListener, DimViewComponent, ComponentHolder {
}
