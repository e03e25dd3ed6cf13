package analytics

import com.jalralix.twins.inapps.model.ProductBonus

/**
 * A bonus received outside a level: its booster type and how many.
 */
class BonusBoosterEvent(
    private val bonus: ProductBonus
) : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        event.putString("type", bonus.boosterTypeName())
        event.putInt(bonus.boosterAmount(), "amount")
    }
}
