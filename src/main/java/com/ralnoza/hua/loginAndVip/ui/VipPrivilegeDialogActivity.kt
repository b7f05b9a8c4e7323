/*
 * Reads the "type" extra put in by start and passes it to the details view twice: once to refresh
 * the view's content and once to pick the page it opens at. The close view just finishes the
 * activity.
 */
package com.ralnoza.hua.loginAndVip.ui

import android.content.Context
import android.content.Intent
import android.view.View
import com.ralnoza.hua.R
import com.ralnoza.hua.base.BaseActivity
import com.ralnoza.hua.view.VipPrivilegeDetailsView

/**
 * Shows the VIP privilege cards, opened at the card of the given type, with a close button.
 */
class VipPrivilegeDialogActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.ac_vip_privilege_dialog
    }

    override fun init() {
        // An intent without the extra gives type 0.
        val type = intent.getIntExtra("type", 0)
        val details = findViewById<VipPrivilegeDetailsView>(R.id.vip_privilege_details)
        // initData runs before the type is applied, so refreshData and setCurrentItem work on data
        // that is already set up.
        details.initData()
        details.refreshData(type)
        details.setCurrentItem(type)
        findViewById<View>(R.id.vip_privilege_close).setOnClickListener { finish() }
    }

    companion object {
        /**
         * The extra is written under the same "type" key that init reads back.
         */
        fun start(context: Context, type: Int) {
            Intent(context, VipPrivilegeDialogActivity::class.java).apply {
                putExtra("type", type)
                context.startActivity(this)
            }
        }
    }
}
