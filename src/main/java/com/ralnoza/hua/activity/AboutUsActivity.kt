/*
 * Shows an about screen with a back button in the title bar and a fixed version label. The
 * customer-service QQ number and working-hours text appear only when AppConfig.debugMode is set.
 */
package com.ralnoza.hua.activity

import android.annotation.SuppressLint
import android.view.View
import app.vip.common.AppConfig
import com.ralnoza.hua.R
import com.ralnoza.hua.base.BaseActivity
import kotlinx.android.synthetic.main.activity_about_us.*

class AboutUsActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_about_us

    @SuppressLint("SetTextI18n")
    override fun init() {
        topBar.setTitle("关于我们")
        topBar.addLeftBackImageButton().setOnClickListener { handleBackClick(it) }
        tv_app_version.text = "V4.0.2"

        // Otherwise both rows are set to GONE rather than INVISIBLE, so they take up no space in
        // the layout.
        if (AppConfig.debugMode) {
            tv_customer_service.visibility = View.VISIBLE
            tv_service_des.visibility = View.VISIBLE
            tv_customer_service.text = "客服QQ: ${AppConfig.customerQq}"
            tv_service_des.text = "客服工作时间：工作日9:00-12:00,14:00-18:00。\n" +
                    "非工作日或者节假日时间可以qq留言，客服小姐姐看到消息后会第一时间为您解决处理哦！"
        } else {
            tv_customer_service.visibility = View.GONE
            tv_service_des.visibility = View.GONE
        }
    }


    private fun handleBackClick(view: View) {
        onBackPressed()
    }

}
