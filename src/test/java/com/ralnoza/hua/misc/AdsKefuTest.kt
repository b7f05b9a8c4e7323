/*
 * Checks the ad and customer-service managers. The personal-ads switch is stored and sent in
 * adTypeJson. loadAd initialises the ad SDK only once while the initialized flag stays set.
 * KefuManager hands the chat SDK the user's name, id, login type and VIP state. The unread count
 * is reported only to a logged-in user.
 */
package com.ralnoza.hua.misc

import app.ads.config.AdConfig
import app.ads.config.AdNoticeManager
import app.kefu.KefuManager
import app.sdk.ad.core.AdLoader
import app.vip.common.UserManager
import com.m7.imkfsdk.KfStartHelper
import com.moor.imkf.IMChatManager
import com.ralnoza.hua.loginAndVip.model.User
import org.json.JSONArray
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsKefuTest {
    /**
     * The first entry of the adTypeJson array must be the personal_ads_type field. Its value is
     * returned: "1" when personal ads are on and "0" when off.
     */
    private fun personalValue(json: String) = JSONArray(json).getJSONObject(0).let {
        assertEquals("personal_ads_type", it.getString("name"))
        it.getString("value")
    }

    @Test
    fun personalAdsSwitchIsStoredAndSubmittedOnByDefault() {
        assertTrue(AdNoticeManager.isNoticeOpen())
        assertEquals("1", personalValue(AdNoticeManager.buildRequest().adTypeJson))

        AdNoticeManager.setPersonalAdsEnabled(false)
        assertFalse(AdNoticeManager.isNoticeOpen())
        // Changing the setting also submits a request to AdLoader right away, which
        // getSubmittedRequest exposes.
        assertEquals("0", personalValue(AdLoader.getSubmittedRequest().adTypeJson))
        assertEquals("0", personalValue(AdNoticeManager.buildRequest().adTypeJson))

        AdNoticeManager.setPersonalAdsEnabled(true)
        assertTrue(AdNoticeManager.isNoticeOpen())
        assertEquals("1", personalValue(AdLoader.getSubmittedRequest().adTypeJson))
    }

    @Test
    fun loadAdInitialisesOnceAndCallsBackEachTime() {
        // The flag is reset so the first loadAd below initialises. The count is compared with its
        // earlier value because AdLoader keeps it across tests.
        AdNoticeManager.initialized = false
        val inits = AdLoader.getInitCount()
        var successes = 0
        val callback = object : AdLoader.AdCallback {
            override fun onSuccess() {
                successes++
            }

            override fun onError(code: Int, message: String?) {}
        }
        AdNoticeManager.loadAd(callback)
        AdNoticeManager.loadAd(callback)
        assertEquals(inits + 1, AdLoader.getInitCount())
        assertEquals(AdConfig.getAppId(), AdLoader.getInitRequest().appId)
        // The callback succeeds on both calls even though only the first one initialised.
        assertEquals(2, successes)
        assertTrue(AdNoticeManager.canShowNotice())
    }

    @Test
    fun startChatHandsTheSdkTheUserByLoginType() {
        // With loginType "1", the chat gets the second constructor argument as its user name, and
        // the params say 账号登录 and not a VIP.
        UserManager.getInstance().login(User("42", "rose", "Rosie", "1", false))
        KefuManager.getInstance().startChat()
        val helper = KfStartHelper.getInstance()
        assertEquals("rose", helper.userName)
        assertEquals("42", helper.userId)
        var params = IMChatManager.getInstance().userOtherParams
        assertEquals("账号登录", params.getString("用户登录方式"))
        assertEquals("42", params.getString("用户ID"))
        assertEquals("不是", params.getString("会员用户"))

        // With loginType "3", the user name shown becomes the third argument, the params say QQ登录,
        // and the VIP flag reads 是.
        UserManager.getInstance().login(User("43", "13800000000", "Lily", "3", true))
        KefuManager.getInstance().startChat()
        assertEquals("Lily", helper.userName)
        params = IMChatManager.getInstance().userOtherParams
        assertEquals("QQ登录", params.getString("用户登录方式"))
        assertEquals("是", params.getString("会员用户"))
    }

    @Test
    fun unreadCountIsAskedOnlyWhenLoggedIn() {
        val counts = mutableListOf<Int>()
        IMChatManager.getInstance().setUnreadCount(3)
        // With no user logged in, the callback never runs, although the SDK holds a count of 3.
        KefuManager.getInstance().getUnreadCount { counts.add(it) }
        assertEquals(emptyList<Int>(), counts)

        UserManager.getInstance().login(User("42", "rose", "Rosie", "2", false))
        KefuManager.getInstance().getUnreadCount { counts.add(it) }
        // After login, the same preset count of 3 is reported once.
        assertEquals(listOf(3), counts)
    }
}
