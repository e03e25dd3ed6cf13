/*
 * Casts a component holder to the requested class. Component managers are unwrapped recursively
 * until a generated component is reached, and any other holder throws.
 */
package app.di

import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager

object ComponentResolver {

    fun resolveComponent(clazz: Class<*>, component: Any): Any? {
        if (component is GeneratedComponent) {
            return clazz.cast(component)
        }
        if (component is GeneratedComponentManager<*>) {
            val generatedComponent = component.generatedComponent()
            // Each manager is unwrapped one level and resolved again, so nested managers recurse.
            // A null inner component throws at the non-null assertion.
            return resolveComponent(clazz, generatedComponent!!)
        }

        throw IllegalStateException(
            String.format(
                "Given component holder %s does not implement %s or %s",
                component.javaClass, GeneratedComponent::class.java, GeneratedComponentManager::class.java
            )
        )
    }
}
