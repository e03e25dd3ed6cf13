/*
 * Builds spannable text with foreground color spans: one helper colors every number run in a
 * string, the other colors the first place a substring appears inside a longer text.
 */
package com.jalralix.twins.utils

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

fun String.highlightNumbers(
    @ColorInt color: Int
): SpannableString {
    val source = this as? SpannableString ?: SpannableString(this)
    // Matches digit runs joined by '.', ',' or '|' between digits, so "1,000.50" becomes one span;
    // range.last is inclusive, hence the +1 below.
    val regex = Regex("\\d+([\\.|\\,]\\d+)*")
    regex.findAll(this).forEach {
        source.setSpan(
            ForegroundColorSpan(color),
            it.range.first,
            it.range.last + 1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }
    return source
}

@SuppressLint("ResourceAsColor")
fun highlightText(
    @ColorInt color: Int,
    fullText: String,
    text: String
): SpannableStringBuilder {
    // Only the first occurrence is colored; indexOf gives -1 when the text is absent, and then no
    // span is set.
    val start = fullText.indexOf(text)
    val end = start + text.length
    val source = SpannableStringBuilder(fullText)
    if (start >= 0) {
        source.setSpan(
            ForegroundColorSpan(color),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
    return source
}
