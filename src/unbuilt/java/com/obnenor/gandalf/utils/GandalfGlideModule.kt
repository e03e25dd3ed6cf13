/*
 * Declares the app's Glide module, which Glide finds through the GlideModule annotation;
 * applyOptions keeps the base GlideBuilder setup that AppGlideModule applies.
 */
package com.obnenor.gandalf.utils

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

@GlideModule
class GandalfGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        RequestOptions().diskCacheStrategy(DiskCacheStrategy.a)
    }
}
