/*
 * A screen that only inflates its layout; init adds no behaviour.
 */
package com.ralnoza.hua.activity

import com.ralnoza.hua.R
import com.ralnoza.hua.base.BaseActivity

class HistActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_hist
    }

    override fun init() {

    }
}
