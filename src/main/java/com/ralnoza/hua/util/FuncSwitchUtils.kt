package com.ralnoza.hua.util

import android.content.Context
import app.vip.common.UserManager
import com.ralnoza.hua.App

/**
 * The free-use trial: a VIP user may always use a function, others while its free uses last.
 * The counts are kept in SharedPreferences, so they hold across restarts.
 */
object FuncSwitchUtils {
    const val FREE_USES = 3

    private fun prefs() = App.getInstance().getSharedPreferences("func_switch", Context.MODE_PRIVATE)

    @JvmStatic
    fun remaining(func: String): Int = maxOf(0, FREE_USES - prefs().getInt(func, 0))

    @JvmStatic
    fun isFuncOpen(func: String): Boolean = UserManager.getInstance().isVip || remaining(func) > 0

    @JvmStatic
    fun recordFuncUse(func: String) {
        prefs().edit().putInt(func, prefs().getInt(func, 0) + 1).apply()
    }
}
