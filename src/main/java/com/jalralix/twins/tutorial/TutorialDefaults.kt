/*
 * A single shared TutorialHighlight instance that adds no members of its own.
 */
package com.jalralix.twins.tutorial

object TutorialDefaults : TutorialHighlight()
