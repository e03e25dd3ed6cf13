/*
 * Abstract, memberless, @Singleton-scoped type that combines the App injector with the fragment
 * getContext-fix and activity-retained-builder entry points, for a subclass to implement.
 */
package app.di2;

import javax.inject.Singleton;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

@Singleton
public abstract class SingletonComponentBase implements AppInjector,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
}
