/*
 * A fixed "common questions" screen whose content comes entirely from its layout. init only sets
 * the title and adds a back button that finishes the activity.
 */
package com.ralnoza.hua.activity

import app.core.ui.util.ViewClickUtils
import android.widget.Checkable
import com.ralnoza.hua.R
import com.ralnoza.hua.ad.AdActivity
import kotlinx.android.synthetic.main.activity_common_questions.*

class CommonQuestionsActivity : AdActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_common_questions
    }

    override fun init() {

        topBar.setTitle("常见问题")
        val backButton = topBar.addLeftBackImageButton()
        // Ignore repeated clicks within 200 ms
        backButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A tap counts only if more than 200 ms have passed since the last recorded one, or if
            // the button is Checkable. The new time is stored before finishing.
            if (currentTimeMillis - ViewClickUtils.getLastClickTime(backButton) > 200L || backButton is Checkable) {
                ViewClickUtils.setLastClickTime(backButton, currentTimeMillis)
                finish()
            }
        }
    }
}
