/*
 * Enumerates the four store types as plain enum constants.
 */
package startup

enum class StoreType {
    Google,
    Huawei,
    Amazon,
    ChinaLanding
}
