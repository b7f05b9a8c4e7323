package com.ralnoza.hua.activity

import android.content.Intent
import android.view.View
import app.baike.ui.BaikeFragment
import app.core.ui.base.LoginDialog
import app.kefu.KefuManager
import app.vip.common.UserManager
import com.ralnoza.hua.R
import com.ralnoza.hua.base.BaseActivity

/**
 * The start: hosts the encyclopedia page, with an entry to each screen that nothing else opens.
 */
class MainActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_main

    override fun init() {
        if (supportFragmentManager.findFragmentById(R.id.main_content) == null) {
            supportFragmentManager.beginTransaction().add(R.id.main_content, BaikeFragment()).commit()
        }
        findViewById<View>(R.id.main_camera).setOnClickListener { CameraActivity.start(this, 0) }
        findViewById<View>(R.id.main_hist).setOnClickListener { open(HistActivity::class.java) }
        findViewById<View>(R.id.main_questions).setOnClickListener { open(CommonQuestionsActivity::class.java) }
        findViewById<View>(R.id.main_about).setOnClickListener { open(AboutUsActivity::class.java) }
        findViewById<View>(R.id.main_kefu).setOnClickListener {
            if (UserManager.getInstance().isLogin) {
                KefuManager.getInstance().startChat()
            } else {
                LoginDialog.getInstance().show(this)
            }
        }
    }

    private fun open(cls: Class<*>) = startActivity(Intent(this, cls))
}
