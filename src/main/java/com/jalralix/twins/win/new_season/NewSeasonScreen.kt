/*
 * Wraps a Season as a NewSeason dialog request. Its factory builds a fresh NewSeasonDialog and
 * serializes the season into its arguments under ARG_SEASON.
 */
package com.jalralix.twins.win.new_season

import android.os.Bundle
import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.seasons.Season
import dialogs.DialogRequest
import dialogs.DialogType

class NewSeasonScreen(val season: Season) : DialogRequest(DialogType.NewSeason) {
    override fun createFragment(): BaseDialogFragment<*> {
        val dialog = NewSeasonDialog()
        dialog.arguments = Bundle().apply { putSerializable(NewSeasonDialog.ARG_SEASON, season) }
        return dialog
    }
}
