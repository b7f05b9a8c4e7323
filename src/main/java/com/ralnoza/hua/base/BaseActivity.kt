/*
 * Base for the app's activities. onCreate sets the context fields, sets the layout from
 * getLayoutId and then calls init, so init can already find views. One loading dialog is made on
 * the first showLoading and reused after that.
 */
package com.ralnoza.hua.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

abstract class BaseActivity : AppCompatActivity() {
    lateinit var mContext: Context
    lateinit var mActivity: AppCompatActivity
    private var loading: QMUITipDialog? = null

    abstract fun getLayoutId(): Int

    abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        mActivity = this
        setContentView(getLayoutId())
        init()
    }

    fun showLoading() {
        if (loading == null) {
            loading = QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("加载中")
                .create()
        }
        loading?.show()
    }

    fun hideLoading() {
        // Does nothing if showLoading was never called.
        loading?.dismiss()
    }
}
