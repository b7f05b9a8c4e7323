/*
 * Shows a web page inside an ad-capable screen whose title is a name given by the caller. The page
 * is either a given URL or, when none is given, the Baidu Baike entry for that name. Callers go
 * through the two companion start overloads. These put the "name" extra and an optional "url"
 * extra, which init reads back. The back button closes the screen, but a repeat tap within 200 ms
 * is ignored.
 */
package com.ralnoza.hua.activity

import app.core.ui.util.ViewClickUtils
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.Checkable
import com.ralnoza.hua.R
import com.ralnoza.hua.ad.AdActivity
import kotlinx.android.synthetic.main.activity_baidu.*

class BaiduActivity : AdActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_baidu
    }

    override fun init() {

        val name = intent.getStringExtra("name")
        val url = intent.getStringExtra("url")

        topBar.setTitle(name)
        val backButton = topBar.addLeftBackImageButton()
        // Ignore repeated clicks within 200 ms
        backButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Checkable buttons skip the time check. For example, a tap 150 ms after the last
            // recorded one is dropped, because 150 is not above 200.
            if (currentTimeMillis - ViewClickUtils.getLastClickTime(backButton) > 200L || backButton is Checkable) {
                ViewClickUtils.setLastClickTime(backButton, currentTimeMillis)
                finish()
            }
        }

        // isEmpty treats both null and "" as no URL, so the one-argument start falls back to the
        // encyclopedia lookup. Uri.encode escapes spaces and non-ASCII characters in the name for
        // the path.
        if (TextUtils.isEmpty(url)) {
            web.loadUrl("https://baike.baidu.com/item/${Uri.encode(name)}")
        } else {
            // The !! cannot throw here, since isEmpty returns true for null.
            web.loadUrl(url!!)
        }
    }

    companion object {
        fun start(context: Context, name: String) {
            Intent(context, BaiduActivity::class.java).apply {
                putExtra("name", name)
                context.startActivity(this)
            }
        }
        fun start(context: Context, name: String, url: String) {
            Intent(context, BaiduActivity::class.java).apply {
                putExtra("name", name)
                putExtra("url", url)
                context.startActivity(this)
            }
        }
    }
}
