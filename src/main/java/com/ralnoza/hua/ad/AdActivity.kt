package com.ralnoza.hua.ad

import android.app.AlertDialog
import app.ads.config.AdNoticeManager
import app.sdk.ad.core.AdLoader
import app.vip.common.UserManager
import com.ralnoza.hua.base.BaseActivity
import com.ralnoza.hua.util.FuncSwitchUtils

/**
 * The ad step before a page or an action: it carries on once the ad SDK reports success or an error.
 */
fun runAdStep(next: () -> Unit) {
    AdNoticeManager.loadAd(object : AdLoader.AdCallback {
        override fun onSuccess() = next()
        override fun onError(errorCode: Int, errorMessage: String?) = next()
    })
}

abstract class AdActivity : BaseActivity() {

    fun goNext(func: String) {
        runAdStep { onGoNext() }
    }

    open fun onGoNext() {}

    /**
     * Tells how the free uses of func stand. While some are left (or for a VIP) its button runs the
     * ad step and then onAdClosed; with none left it goes no further.
     */
    fun showLimitDialog(func: String) {
        val open = FuncSwitchUtils.isFuncOpen(func)
        val message = when {
            UserManager.getInstance().isVip -> "会员不限使用次数"
            open -> "剩余免费次数：${FuncSwitchUtils.remaining(func)}次"
            else -> "免费次数已用完，开通会员后可继续使用"
        }
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton("确定") { _, _ -> if (open) runAdStep { onAdClosed() } }
            .show()
    }

    open fun onAdClosed() {}
}
