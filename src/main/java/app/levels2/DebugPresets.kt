/*
 * Holds labelled debug presets for hammer, bomb and shuffle rules, and each list is built lazily
 * on first access. LevelSchemeDebugger picks an entry by an index stored in the debug data store,
 * so an entry's position is its selection key. Reordering or inserting entries changes which
 * preset a stored index selects. An index past the end selects nothing.
 */
package app.levels2

import app.geometry.BombInfo
import app.geometry.BombRule
import app.geometry.HammerRule
import app.geometry.ShuffleRule

object DebugPresets {

    /**
     * The entries differ only in the integer list given to HammerRule. For example, the third
     * entry passes three values, 1, 2 and 3, and its label counts 3 pieces.
     */
    val countPresets: Lazy<List<LabeledValue<HammerRule>>> = lazy {
        listOf(
            LabeledValue(
                HammerRule(listOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0)),
                "10 в начале",
            ),
            LabeledValue(
                HammerRule(listOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9)),
                "1 каждый шаг с 0 (10 штук)",
            ),
            LabeledValue(
                HammerRule(listOf(1, 2, 3)),
                "1 каждый шаг с 1 (3 штуки)",
            ),
            LabeledValue(
                HammerRule(listOf(1, 1, 2, 2, 3, 3)),
                "По 2 каждый шаг с 1 (6 штук)",
            )

        )
    }

    /**
     * The Long times match the labels read as milliseconds, for example 60000L for 60 seconds.
     * List(10) gives ten entries with first argument 0, while (0..9).map gives ten entries
     * numbered 0 to 9.
     */
    val timingPresets: Lazy<List<LabeledValue<BombRule>>> = lazy {
        listOf(
            LabeledValue(
                BombRule(List(10) { BombInfo(0, 60000L, null) }),
                "10 сначала, 60сек"
            ),
            LabeledValue(
                BombRule((0..9).map { BombInfo(it, 60000L, null) }),
                "По 1 каждый шаг с 0, 10 штук, 60сек",
            ),
            LabeledValue(
                BombRule((1..3).map { BombInfo(it, 60000L, null) }),
                "1 - 60сек, 2 - 60сек, 3 - 60сек"
            ),
            LabeledValue(
                BombRule((1..3).map { BombInfo(it, 10000L, null) }),
                "1 - 10сек, 2 - 10сек, 3 - 10сек"
            ),
            LabeledValue(
                BombRule(listOf(
                    BombInfo(1, 30000L, null),
                    BombInfo(2, 20000L, null),
                    BombInfo(3, 10000L, null),
                )),
                "1 - 30сек, 2 - 20сек, 3 - 10сек"
            ),
        )
    }

    /**
     * Named arguments keep each label readable against its rule. For example, the last entry
     * starts at 2, repeats every 3 moves and uses 10 tiles.
     */
    val tilePresets: Lazy<List<LabeledValue<ShuffleRule>>> = lazy {
        listOf(
            LabeledValue(
                ShuffleRule(fromStep = 1, frequency = 1, tilesCount = 3),
                "3 тайла каждый ход, начиная с 1",
            ),
            LabeledValue(
                ShuffleRule(fromStep = 1, frequency = 2, tilesCount = 5),
                "5 тайла каждые 2 хода, начиная с 1",
            ),
            LabeledValue(
                ShuffleRule(fromStep = 2, frequency = 3, tilesCount = 10),
                "10 тайлов каждые 3 хода, начиная с 2",
            )
        )
    }
}
