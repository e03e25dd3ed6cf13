package app.di2;

import components.ComponentHolder;
import contracts.ComponentContract;

/**
 * SingletonComponent extends this and overrides a() and b() from these interfaces.
 */
public abstract class HiltManagerBase implements ComponentContract, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3, ComponentHolder {
}
