/*
 * Carries a bundle creative's URL, optional background and button timeout, and supplies the
 * attributes member declared by Creative.
 */
package com.talvotix.sdk.model.internal

import com.talvotix.sdk.model.CreativeBackground

data class BundleCreative(

    val url: String,

    val background: CreativeBackground?,

    val showButtonTimeout: Int,

    override val attributes: Map<String, Any>

) : Creative()
