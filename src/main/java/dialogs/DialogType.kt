/*
 * Each dialog type carries a unique string tag; every tag ends in Dialog or DialogFragment, and
 * tags do not always repeat the entry name.
 */
package dialogs

/**
 * Different types of dialogs
 */
enum class DialogType(
    val tag: String,
) {
    Pause("GamePauseDialog"),
    Success("PurchaseSuccessDialog"),
    RvLoading("RvLoadingDialog"),
    IxreRio("IxreRioDialog"),
    FortuneWheel("FortuneWheelDialogFragment"),
    FullscreenBonus("FullscreenBonusDialog"),
    /**
     * The tag says ChestBox, not ChestBonus, so a search by entry name will miss it.
     */
    LevelChestBonus("LevelChestBoxDialog"),
    Win("GameWinDialog"),
    NewTheme("NewThemeDialog"),
    NewSeason("NewSeasonDialog"),
    HintTutorial("HintTutorDialogFragment"),
    ShuffleTutorial("ShuffleTutorDialogFragment"),
    ThemeTutorial("ThemeTutorDialogFragment"),
    FreezeTutorial("FreezeTutorDialogFragment"),
    /**
     * The tag adds Timer to the entry name.
     */
    TickerTutorial("TickerTimerTutorDialogFragment"),
    BlockTutorial("BlockTutorDialogFragment"),
    BombTutorial("BombTutorDialogFragment"),
    HammerTutorial("HammerTutorDialogFragment"),
    RandomShuffleTutorial("RandomShuffleTutorDialogFragment"),
    ReverseTutorial("ReverseTutorDialogFragment"),
    SpinTutorial("SpinTutorDialogFragment"),
    SimpleError("SimpleErrorDialog"),
}
