/*
 * A function object that returns its argument unchanged, usable as the converter for
 * BundleUtils.toMap.
 */
package com.jalralix.twins.utils

object IdentityFunction : (Any) -> Any {

    override fun invoke(value: Any): Any = value
}
