/*
 * Lists each sound effect with its asset file name, a heaviness flag, and a time window that
 * defaults to zero and that no entry here overrides.
 */
package app.sound

enum class SoundEffect(
    private val fileName: String,
    val isHeavy: Boolean,
    val timeWindowMs: Long = 0,
) {
    /**
     * Only the two click effects are marked not heavy; every other entry is heavy.
     */
    TileClick(fileName = "tile_click.mp3", isHeavy = false),
    ButtonClick(fileName = "button_click.mp3", isHeavy = false),
    Hint(fileName = "hint.mp3", isHeavy = true),
    Shuffle(fileName = "shuffle.mp3", isHeavy = true),
    Wand(fileName = "wand.mp3", isHeavy = true),
    Theme(fileName = "theme.mp3", isHeavy = true),
    TimerRed(fileName = "timer_red.mp3", isHeavy = true),
    BombTimer(fileName = "bomb_timer.mp3", isHeavy = true),
    SuccessConnection(fileName = "success_connection.mp3", isHeavy = true),
    MergeFail(fileName = "merge_fail.mp3", isHeavy = true),
    MergeFailHint(fileName = "merge_fail_hint.mp3", isHeavy = true),
    BombExplode(fileName = "bomb_explode.mp3", isHeavy = true),
    Win(fileName = "win.mp3", isHeavy = true),
    Lost(fileName = "lost.mp3", isHeavy = true),
    ChestOpen(fileName = "chest_open.mp3", isHeavy = true),
    ChestAppear(fileName = "chest_appear.mp3", isHeavy = true),
    ChestCollect(fileName = "chest_award_collect.mp3", isHeavy = true),
    ChestDouble(fileName = "chest_award_double.mp3", isHeavy = true),
    ;

    /**
     * Builds the path relative to the assets root, for example Win gives sounds/win.mp3. The
     * preload and player tasks pass this path to openFd.
     */
    fun getPath(): String = "sounds/$fileName"
}
