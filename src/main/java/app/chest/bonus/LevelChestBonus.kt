/*
 * Holds a chest level, level number and bonus as a LevelChestBonus dialog request, and builds the
 * matching LevelChestBoxDialog when asked.
 */
package app.chest.bonus

import android.os.Bundle
import com.jalralix.twins.chest.bonus.view.LevelChestBoxDialog
import com.jalralix.twins.dialogs.BaseDialogFragment
import dialogs.DialogRequest
import dialogs.DialogType
import com.jalralix.twins.inapps.model.ProductBonus

class LevelChestBonus(val chestLevel: Int,
                      val levelNumber: Int,
                      val bonus: ProductBonus,
): DialogRequest(DialogType.LevelChestBonus) {
    override fun createFragment(): BaseDialogFragment<*> {
        return LevelChestBoxDialog().apply {
            // Values go into the fragment's arguments Bundle, so they stay with the fragment;
            // these keys must match those the dialog reads.
            arguments = Bundle().apply {
                putInt("ARG_CHEST_LEVEL", chestLevel)
                putInt("ARG_LEVEL_NUMBER", levelNumber)
                putParcelable("ARG_BONUS", bonus)
            }
        }
    }

}
