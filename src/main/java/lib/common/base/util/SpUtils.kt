/*
 * Wraps one private preference file chosen by the caller.
 */
package lib.common.base.util

import android.content.Context

/**
 * A SharedPreferences file of the given name.
 */
class SpUtils(context: Context, name: String) {
    private val sp = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getBoolean(key: String, defValue: Boolean): Boolean = sp.getBoolean(key, defValue)

    /**
     * apply writes to disk in the background, but getBoolean sees the new value right away.
     */
    fun putBoolean(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }
}
