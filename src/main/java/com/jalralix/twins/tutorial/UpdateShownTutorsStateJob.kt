/*
 * Marks as shown every tutorial whose configured level the player has already passed, using the
 * manager's current config and level.
 */
package com.jalralix.twins.tutorial

class UpdateShownTutorsStateJob(
    private val manager: InGameTutorialManager
) {

    suspend fun execute() {
        // Nothing is marked without a level to play or a config. The number is 1-based, like the
        // configured levels.
        val currentLevel = manager.levelRepository.getLevel()?.levelIndex?.plus(1) ?: return
        val config = manager.tutorialsConfig ?: return

        // Each call launches its own background write and returns at once, so execute can finish
        // before any flag is stored.
        if (currentLevel > config.hint) manager.setTutorialShown(TutorialType.HINT)
        if (currentLevel > config.bomb) manager.setTutorialShown(TutorialType.BOMB)
        if (currentLevel > config.wheel) manager.setTutorialShown(TutorialType.WHEEL)
        if (currentLevel > config.freeze) manager.setTutorialShown(TutorialType.FREEZE)
        if (currentLevel > config.shrubs) manager.setTutorialShown(TutorialType.SHRUBS)
        if (currentLevel > config.ticker) manager.setTutorialShown(TutorialType.TICKER)
        if (currentLevel > config.shuffle) manager.setTutorialShown(TutorialType.SHUFFLE)
        if (currentLevel > config.random_shuffle) manager.setTutorialShown(TutorialType.RANDOM_SHUFFLE)
        if (currentLevel > config.theme) manager.setTutorialShown(TutorialType.THEME)
        if (currentLevel > config.hammer) manager.setTutorialShown(TutorialType.HAMMER)
        if (currentLevel > config.reverse) manager.setTutorialShown(TutorialType.REVERSE)
    }

}
