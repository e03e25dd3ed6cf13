package analytics

import com.jalralix.twins.inapps.model.ProductBonus

/**
 * A bonus received on a level: its booster type, how many, and the level number.
 */
class BonusLevelEvent(
    private val bonus: ProductBonus,
    private val levelNumber: Int
) : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        event.putString("type", bonus.boosterTypeName())
        event.putInt(bonus.boosterAmount(), "amount")
        event.putInt(levelNumber, "level_number")
    }
}
