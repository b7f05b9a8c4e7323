/*
 * Drives LoginIndexActivity's form against the server prepared by TestSupport.server(). A good
 * account is stored in UserManager and the screen finishes. An empty field is refused by the
 * screen itself with a toast. A blank password passes the screen, is refused by the server, and
 * the server's message is shown as a toast.
 */
package com.ralnoza.hua.http

import android.widget.EditText
import app.vip.common.UserManager
import com.ralnoza.hua.R
import com.ralnoza.hua.TestSupport
import com.ralnoza.hua.loginAndVip.ui.LoginIndexActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Lazy, so the activity is built on first use, after setUp.
     */
    private val activity by lazy { Robolectric.buildActivity(LoginIndexActivity::class.java).setup().get() }

    @Before
    fun setUp() {
        TestSupport.server()
    }

    private fun login(account: String, password: String) {
        activity.findViewById<EditText>(R.id.account_et).setText(account)
        activity.findViewById<EditText>(R.id.password_et).setText(password)
        activity.findViewById<android.view.View>(R.id.login_btn).performClick()
    }

    @Test
    fun loginStoresVerifiedUserAndCloses() {
        login("alice", "secret")
        TestSupport.waitUntil { UserManager.getInstance().isLogin }

        val user = UserManager.getInstance().user
        assertEquals("alice", user.id)
        assertEquals("alice", user.username)
        // An account login is stored with loginType "1". The user is not a VIP.
        assertEquals("1", user.loginType)
        assertFalse(UserManager.getInstance().isVip)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun emptyFieldIsRefusedAndServerRefusalShowsItsMsg() {
        login("alice", "")
        // This toast is shown synchronously by the screen's own check, with no wait, so no request
        // is involved.
        assertEquals(activity.getString(R.string.http_login_empty), ShadowToast.getTextOfLatestToast())

        // Blank passes the screen's check, but the interceptor trims it to "" and the server refuses.
        login("alice", " ")
        // The server's refusal arrives asynchronously, so the test waits for its message to
        // replace the previous toast.
        TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == "账号或密码不能为空" }
        assertFalse(UserManager.getInstance().isLogin)
        assertFalse(activity.isFinishing)
    }
}
