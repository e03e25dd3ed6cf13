package app.chest

import android.app.Application
import androidx.datastore.preferences.core.intPreferencesKey as intKey
import app.prefs.BasePrefsStore
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance, so every flow and action reads and writes the same twins_chest store.
 */
@Singleton
class ChestDataStore @Inject constructor(application: Application) : BasePrefsStore(application, "twins_chest") {

    //Кол-во уровней, накопившихся в сундуке
    val chestLevelKey = intKey("chestLevel")

    //Кол-во ячеек в сундуке
    val chestMaxSlotsKey = intKey("chestMaxSlots")

    //Уровни, на которых можно открыть ячейку сундука
    val levelChestStepKey = intKey("levelChestStep")
}
