package app.core.ui.util

import android.view.View
import java.util.WeakHashMap

/**
 * The last click time kept per view, for the 200 ms repeat-click guards.
 */
object ViewClickUtils {
    private val lastClickTimes = WeakHashMap<View, Long>()

    @JvmStatic
    fun getLastClickTime(view: View): Long = lastClickTimes[view] ?: 0L

    @JvmStatic
    fun setLastClickTime(view: View, time: Long) {
        lastClickTimes[view] = time
    }
}

var View.lastClickTime: Long
    get() = ViewClickUtils.getLastClickTime(this)
    set(value) = ViewClickUtils.setLastClickTime(this, value)
