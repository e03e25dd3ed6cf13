/*
 * Creates a ComposeView for the activity whose content runs inside MaterialTheme and receives a
 * fill-max-size modifier, so callers supply only the composable body.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

fun createComposeView(
    activity: Activity,
    content: @Composable (Modifier) -> Unit,
): ComposeView {
    return ComposeView(activity).apply {
        setContent {
            MaterialTheme {
                content(Modifier.fillMaxSize())
            }
        }
    }
}
