/*
 * Builds a theme's cover name from its id, so an id X yields "X_theme_cover".
 */
package com.jalralix.twins.seasons.themes

val ThemeCategory.coverName: String
        get() = "${this.id}_theme_cover"
