package com.jalralix.twins.tutorial.dialog.shuffle

/**
 * The tutorial module instance AppComponent is built with (its tutorialModule). The component
 * reads nothing from it, so it has no members.
 */
object ObjectUtils
