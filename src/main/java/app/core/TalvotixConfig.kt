/*
 * Holds setup values, and only userId lacks a default and must be given.
 */
package app.core

data class TalvotixConfig(
    val applicationName: String = "twinspuzzle android",
    val defaultConfig: String = "default-config.json",
    val userId: String?,
    val enableCurrencyExchange: Boolean = false,
    val defaultCurrencyFile: String? = null
)
