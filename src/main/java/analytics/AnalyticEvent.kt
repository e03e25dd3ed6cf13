/*
 * Holds one analytics event: a name, a parameter Bundle created on first use, and one flag per
 * backend, all on by default except Tenjin. Initializer lambdas elsewhere fill the bundle through
 * the put helpers and switch flags on or off. Equality and hashing look only at name and params,
 * so two events that differ only in their flags compare equal.
 */
package analytics

import android.os.Bundle

class AnalyticEvent(
    val name: String,
) {
    @JvmField
    var params: Bundle? = null
    var firebaseEnabled: Boolean = true
    var appsFlyerEnabled: Boolean = true
    var adjustEnabled: Boolean = true
    var amplitudeEnabled: Boolean = true
    var tenjinEnabled: Boolean = false

    /**
     * Turns every backend off, so a caller must turn back on the ones it wants afterwards, as
     * LevelFailEvent does with Amplitude.
     */
    fun resetFlags() {
        firebaseEnabled = false
        appsFlyerEnabled = false
        adjustEnabled = false
        amplitudeEnabled = false
        tenjinEnabled = false
    }

    /**
     * putInt and putLong take the value first and the key second, the reverse of putString.
     */
    fun putInt(value: Int, key: String) {
        getParams().putInt(key, value)
    }

    fun putLong(value: Long, key: String) {
        getParams().putLong(key, value)
    }

    fun putString(key: String, value: String) {
        getParams().putString(key, value)
    }

    /**
     * Creates the Bundle on the first call and keeps it, so every put call writes into the same
     * instance.
     */
    fun getParams(): Bundle {
        if (params == null) {
            params = Bundle()
        }
        return params!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticEvent) return false

        if (name != other.name) return false
        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (params?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AnalyticEvent(name=$name, params=$params)"
    }

}
