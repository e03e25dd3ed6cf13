/*
 * Wraps a ThemeCategory as a NewTheme dialog request. Its factory builds a fresh NewThemeDialog
 * and serializes the theme into its arguments under ARG_THEME.
 */
package com.jalralix.twins.win.new_theme

import android.os.Bundle
import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.seasons.themes.ThemeCategory
import dialogs.DialogRequest
import dialogs.DialogType

class NewThemeScreen(val theme: ThemeCategory) : DialogRequest(DialogType.NewTheme) {
    override fun createFragment(): BaseDialogFragment<*> {
        val dialog = NewThemeDialog()
        dialog.arguments = Bundle().apply { putSerializable(NewThemeDialog.ARG_THEME, theme) }
        return dialog
    }
}
