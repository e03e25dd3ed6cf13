package app.content.updater

import app.level2.RawLevel

class LevelMapper(val owner: LevelValidator, val bundled: Boolean) : (String) -> RawLevel {
    override fun invoke(path: String): RawLevel {
        // Takes the text between the last '/' and last '.': "levels/Level12.json" gives
        // "Level12".
        val name = path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.'))
        // The level number is whatever follows "Level" in the file name
        val n = name.split("Level").last().toInt()
        return RawLevel(name, n, path, bundled)
    }

}
