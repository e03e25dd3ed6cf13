package app.popup

import android.app.Dialog
import android.content.Context

/**
 * The dialog the campaign presenter shows its system alerts and image popups in; themeResId 0
 * takes the context's default dialog theme.
 */
class PopupDialog(context: Context, themeResId: Int) : Dialog(context, themeResId)
