/*
 * A callback contract for receiving changed window insets as WindowInsetsCompat.
 */
package app.di2

import androidx.core.view.WindowInsetsCompat

interface WindowInsetsListener {
    fun onWindowInsetsChanged(insets: WindowInsetsCompat)
}
