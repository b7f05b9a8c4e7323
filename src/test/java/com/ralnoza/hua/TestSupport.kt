package com.ralnoza.hua

import android.os.Looper
import app.vip.common.UserManager
import appserver.AppServer
import com.ralnoza.hua.loginAndVip.model.User
import net.http.request.ApiClient
import org.robolectric.Shadows.shadowOf

object TestSupport {
    private var server: AppServer? = null

    /** The app-server stand-in, started once, with ApiClient pointed at it. */
    fun server(): AppServer = server ?: AppServer.start(0).also {
        server = it
        ApiClient.baseUrl = it.url()
    }

    /** Runs the main looper until cond holds; fails after the timeout. */
    fun waitUntil(timeoutMs: Long = 10_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            Thread.sleep(10)
        }
    }

    fun login(loginType: String = "1") =
        UserManager.getInstance().login(User("u1", "tester", "Tester", loginType, false))
}
