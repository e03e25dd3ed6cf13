/*
 * Common contract for field items that expose one Android view.
 */
package app.field

import android.view.View

interface ViewItem {
  val view: View
}
