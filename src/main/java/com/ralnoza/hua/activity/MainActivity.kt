/*
 * init runs from BaseActivity.onCreate after activity_main is set, so each button can be looked up
 * here. The encyclopedia fragment goes into main_content, and the customer-chat button depends on
 * the sign-in state in UserManager.
 */
package com.ralnoza.hua.activity

import android.view.View
import app.baike.ui.BaikeFragment
import app.core.ui.base.LoginDialog
import app.kefu.KefuManager
import app.vip.common.UserManager
import com.ralnoza.hua.R
import com.ralnoza.hua.base.BaseActivity
import ext.android.activity.internal.ActivityLauncher

/**
 * The start: hosts the encyclopedia page, with an entry to each screen that nothing else opens.
 */
class MainActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_main

    override fun init() {
        // After recreation the fragment manager restores the fragment itself. Adding it only while
        // the container is empty avoids a second copy.
        if (supportFragmentManager.findFragmentById(R.id.main_content) == null) {
            supportFragmentManager.beginTransaction().add(R.id.main_content, BaikeFragment()).commit()
        }
        findViewById<View>(R.id.main_camera).setOnClickListener { CameraActivity.start(this, 0) }
        findViewById<View>(R.id.main_hist).setOnClickListener { ActivityLauncher.start(this, HistActivity::class.java, arrayOf()) }
        findViewById<View>(R.id.main_questions).setOnClickListener { ActivityLauncher.start(this, CommonQuestionsActivity::class.java, arrayOf()) }
        findViewById<View>(R.id.main_about).setOnClickListener { ActivityLauncher.start(this, AboutUsActivity::class.java, arrayOf()) }
        // Chat starts only for a signed-in user. Anyone else sees the login prompt.
        findViewById<View>(R.id.main_kefu).setOnClickListener {
            if (UserManager.getInstance().isLogin) {
                KefuManager.getInstance().startChat()
            } else {
                LoginDialog.getInstance().show(this)
            }
        }
    }
}
