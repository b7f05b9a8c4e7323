package lib.common.base.util

import android.os.SystemClock

object ClickUtils {
    private const val MIN_DELAY_TIME = 500L
    private var lastClickTime = -MIN_DELAY_TIME

    /**
     * True for a click that follows the last one within MIN_DELAY_TIME ms.
     */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = now - lastClickTime in 0 until MIN_DELAY_TIME
        lastClickTime = now
        return fast
    }
}
