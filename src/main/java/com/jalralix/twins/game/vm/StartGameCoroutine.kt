/*
 * Starts a game by collecting the themes flow, so each themes emission runs level generation;
 * start suspends for as long as collection lasts.
 */
package com.jalralix.twins.game.vm

import app.levels.entities.Level2

internal class StartGameCoroutine(
    private val viewModel: GameViewModel,
    private val levelOverride: Level2?,
    private val levelName: String?
) {
    suspend fun start() {
        viewModel.themesManager.themes
            .collect(
                ThemesCollector(
                    viewModel,
                    levelName,
                    levelOverride
                )
            )
    }

}
