/*
 * Casts its argument to BaseModuleInterface and returns moduleDiRegistry(). Any other type throws
 * ClassCastException.
 */
package module.registry;

import com.smaato.sdk.core.framework.BaseModuleInterface;
import com.smaato.sdk.core.util.fi.NullableFunction;

public final class ModuleRegistryFunction implements NullableFunction {
    @Override
    public final Object apply(Object moduleInstance) {
        return ((BaseModuleInterface) moduleInstance).moduleDiRegistry();
    }
}
