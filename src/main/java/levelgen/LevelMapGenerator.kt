package levelgen

/**
 * GameViewModel is built with one. Boards are dealt by ThemesCollector, which StartGameCoroutine runs for
 * each level start.
 */
class LevelMapGenerator
