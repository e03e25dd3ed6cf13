package chest

import app.booster2.BoosterType
import app.boosters2.WeightedBooster
import com.jalralix.twins.inapps.model.ProductBonus
import javax.inject.Inject
import kotlin.random.Random

/**
 * Picks the chest reward: each of diceRoll rolls draws one booster, with odds in proportion to its
 * weight, and the drawn amounts add up.
 */
class BoosterDice @Inject constructor() {

    fun rollDiceForChest(boosters: List<WeightedBooster>, diceRoll: Int): ProductBonus {
        var bonus = ProductBonus()
        repeat(diceRoll) {
            val booster = rollOnce(boosters)
            bonus += bonusOf(booster.booster, booster.amount)
        }
        return bonus
    }

    private fun rollOnce(boosters: List<WeightedBooster>): WeightedBooster {
        val totalWeight = boosters.sumOf { it.weight }
        // With all weights at 0 every booster is equally likely.
        if (totalWeight <= 0) return boosters[Random.nextInt(boosters.size)]
        var roll = Random.nextInt(totalWeight)
        for (booster in boosters) {
            roll -= booster.weight
            if (roll < 0) return booster
        }
        return boosters.last()
    }

    private fun bonusOf(type: BoosterType, amount: Int): ProductBonus = when (type) {
        BoosterType.SPIN -> ProductBonus(spinAmount = amount)
        BoosterType.HINT -> ProductBonus(hintAmount = amount)
        BoosterType.FREEZE -> ProductBonus(freezeAmount = amount)
        BoosterType.REVIVE -> ProductBonus(reviveAmount = amount)
        BoosterType.WAND -> ProductBonus(wandAmount = amount)
        BoosterType.SHUFFLE -> ProductBonus(shuffleAmount = amount)
        BoosterType.THEME -> ProductBonus(themeAmount = amount)
    }
}
