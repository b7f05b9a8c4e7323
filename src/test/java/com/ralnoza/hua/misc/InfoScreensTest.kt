/*
 * Robolectric tests of the about screen, the BaiduActivity and WebDialog pages, and
 * ProgressWebView's progress bar and link handling. AppConfig.debugMode is shared static state:
 * one test turns it on, and tearDown turns it off again after every test. baiduLoads runs a start
 * call from a HistActivity, takes the intent that Robolectric recorded for it, and builds
 * BaiduActivity from that intent. It then returns the URL the activity's web view last loaded.
 */
package com.ralnoza.hua.misc

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.vip.common.AppConfig
import com.ralnoza.hua.R
import com.ralnoza.hua.activity.AboutUsActivity
import com.ralnoza.hua.activity.BaiduActivity
import com.ralnoza.hua.activity.HistActivity
import com.ralnoza.hua.view.ProgressView
import com.ralnoza.hua.view.ProgressWebView
import com.ralnoza.hua.view.WebDialog
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {
    @After
    fun tearDown() {
        // The flag is reset even when a test fails halfway, so the other tests still start with
        // debug mode off.
        AppConfig.debugMode = false
    }

    private fun aboutUs() = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()

    @Test
    fun aboutUsShowsVersionAndServiceLinesOnlyInDebugModeAndBackCloses() {
        var screen = aboutUs()
        assertEquals("V4.0.2", screen.findViewById<TextView>(R.id.tv_app_version).text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_customer_service).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_service_des).visibility)
        // The QMUI top bar's left back button finishes the about screen.
        screen.findViewById<View>(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick()
        assertTrue(screen.isFinishing)

        // The flag is set before the second screen is built, because the first screen was checked
        // with it off.
        AppConfig.debugMode = true
        screen = aboutUs()
        val service = screen.findViewById<TextView>(R.id.tv_customer_service)
        assertEquals(View.VISIBLE, service.visibility)
        assertEquals("客服QQ: ${AppConfig.customerQq}", service.text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tv_service_des).visibility)
    }

    private fun baiduLoads(start: (Activity) -> Unit): String? {
        val host = Robolectric.buildActivity(HistActivity::class.java).setup().get()
        start(host)
        // This is the intent recorded by the start call that the test passed in, not an activity
        // that actually ran.
        val intent: Intent = shadowOf(host).nextStartedActivity
        val screen = Robolectric.buildActivity(BaiduActivity::class.java, intent).setup().get()
        return shadowOf(screen.findViewById<ProgressWebView>(R.id.web)).lastLoadedUrl
    }

    @Test
    fun baiduLoadsTheBaikePageForANameOrTheGivenUrl() {
        // When only a name is given, BaiduActivity loads the baike item page with the name
        // percent-encoded as UTF-8.
        assertEquals("https://baike.baidu.com/item/%E6%9C%88%E5%AD%A3", baiduLoads { BaiduActivity.start(it, "月季") })
        // When a URL is given as well, that URL is loaded instead of the baike page.
        assertEquals("https://example.org/rose", baiduLoads { BaiduActivity.start(it, "月季", "https://example.org/rose") })
    }

    @Test
    fun webDialogLoadsThePageOnEachShowAndClosesOnlyByItsButton() {
        val host = Robolectric.buildActivity(HistActivity::class.java).setup().get()
        val dialog = WebDialog(host, "牡丹")
        dialog.show()
        val web = dialog.findViewById<ProgressWebView>(R.id.webview)
        assertEquals("https://baike.baidu.com/item/%E7%89%A1%E4%B8%B9", shadowOf(web).lastLoadedUrl)

        // A back press leaves the dialog showing, and only btn_close dismisses it.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btn_close).performClick()
        assertFalse(dialog.isShowing)

        // The dialog is moved to another page while it is hidden. Showing it again reloads the
        // baike page for its name.
        web.loadUrl("https://example.org/elsewhere")
        dialog.show()
        assertEquals("https://baike.baidu.com/item/%E7%89%A1%E4%B8%B9", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun progressWebViewHidesItsBarWhenDoneAndKeepsOnlyHttpNavigation() {
        val host = Robolectric.buildActivity(HistActivity::class.java).setup().get()
        val web = ProgressWebView(host)
        val bar = web.getChildAt(0) as ProgressView
        val chrome = shadowOf(web).webChromeClient
        // Progress of 100 hides the bar, and any lower progress after that shows it again.
        chrome.onProgressChanged(web, 100)
        assertEquals(View.GONE, bar.visibility)
        chrome.onProgressChanged(web, 40)
        assertEquals(View.VISIBLE, bar.visibility)

        val client = shadowOf(web).webViewClient
        // A tel: link is claimed without being loaded, so nothing has been loaded yet. The http
        // and https links that follow are also claimed, but they are loaded into the same view.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"))
        assertEquals(null, shadowOf(web).lastLoadedUrl)
        assertTrue(client.shouldOverrideUrlLoading(web, "http://example.org/a"))
        assertEquals("http://example.org/a", shadowOf(web).lastLoadedUrl)
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/b"))
        assertEquals("https://example.org/b", shadowOf(web).lastLoadedUrl)
    }
}
