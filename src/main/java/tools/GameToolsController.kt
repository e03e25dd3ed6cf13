package tools

import analytics.UserPropertiesManager
import app.booster2.BoostersManager
import com.jalralix.twins.utils.FlowFactoryKt

/** What the game screens and their dialogs reach the player's boosters through. */
class GameToolsController(
    val boostersManager: BoostersManager,
    val flowFactory: FlowFactoryKt,
    val userPropertiesManager: UserPropertiesManager
)
