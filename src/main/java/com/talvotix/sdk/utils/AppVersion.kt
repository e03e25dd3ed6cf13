package com.talvotix.sdk.utils

/**
 * An app version name split into its numeric parts: the leading digits of each dot-separated part,
 * e.g. "1.17.0b" gives [1, 17, 0]. Parts with no leading digit are skipped.
 */
class AppVersion(val name: String) {
    val parts: List<Int> = name.trim().split(".").mapNotNull { part ->
        part.takeWhile { it.isDigit() }.takeIf { it.isNotEmpty() }?.let { VersionUtils.parseInt(it) }
    }

    override fun toString(): String = name
}
