package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.moloco.sdk.internal.publisher.nativead.ui.AdBody
import com.moloco.sdk.internal.publisher.nativead.ui.AdCta
import com.moloco.sdk.internal.publisher.nativead.ui.AdIcon
import com.moloco.sdk.internal.publisher.nativead.ui.AdRating
import com.moloco.sdk.internal.publisher.nativead.ui.AdTitle

// Horizontal padding shared by the medium templates
internal val padding = 19.dp

/**
 * NativeMedium composable that displays an ad UI in a medium size
 *
 * @param modifier modifier for the entire ad view
 * @param data native ad data
 * @param content composable placed between the icon row and the CTA
 */
@Composable
internal fun NativeMedium(
  modifier: Modifier = Modifier,
  data: NativeAdData,
  content: @Composable ColumnScope.() -> Unit
) {
  // Computed once here and handed back to the lambda as isBodyPresent, which drops the row's top
  // padding when a body is shown.
  val hasBody = data.body != null
  NativeContainer(modifier, hasBody, data.onClick, data.assetIdClick) { isBodyPresent ->
    // icon next to the text column; no top padding when a body is shown
    Row(
      modifier = Modifier
        .padding(
          start = padding,
          top = if (isBodyPresent) 0.dp else 16.dp,
          end = padding
        ),
      verticalAlignment = Alignment.CenterVertically
    ) {
      AdIcon(uri = data.icon.uri, onClick = data.icon.onClick)

      // use a column for the rest of the text info
      Column(
        modifier = Modifier.padding(start = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        AdTitle(text = data.title.text, onClick = data.title.onClick)
        data.body?.let { body ->
          AdBody(text = body.text, onClick = body.onClick)
        }
        // Shown only when a rating exists; toInt drops any fraction, so 4.8 stars render as 4 of
        // 5.
        data.rating?.let { rating ->
          AdRating(rating = rating.stars.toInt(), maxRating = 5, onClick = rating.onClick)
        }
      }
    }
    // Runs in the container's ColumnScope between the icon row and the CTA, so it can claim the
    // leftover height with weight.
    content()
    AdCta(text = data.cta.text, onClick = data.cta.onClick)
  }
}
