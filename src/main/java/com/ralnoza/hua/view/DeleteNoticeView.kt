/*
 * Builds its whole layout in code: a vertical box holding the message, then a right-aligned row
 * with two text buttons. Both buttons dismiss the popup, and the confirm button then calls the
 * callback set through addOnCallBack. If no callback was set, confirm only dismisses.
 */
package com.ralnoza.hua.view

import android.app.Activity
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.popup.core.PopupFactory

/**
 * Asks the given question with a cancel and a confirm button; confirm calls back.
 */
class DeleteNoticeView(activity: Activity, text: String) : PopupFactory.Popup(activity) {

    private var callBack: OnCallBack? = null

    init {
        // 20dp converted to pixels and truncated, for example density 2.75 gives 55 px.
        val padding = (20 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(activity)
        content.orientation = LinearLayout.VERTICAL
        content.setPadding(padding, padding, padding, padding)
        val message = TextView(activity)
        message.text = text
        content.addView(message)
        val buttons = LinearLayout(activity)
        buttons.gravity = Gravity.END
        buttons.addView(button(activity, "取消", padding) { dismiss() })
        buttons.addView(button(activity, "确定", padding) {
            // The popup closes before the callback runs, so the callback may open another popup.
            dismiss()
            callBack?.action()
        })
        content.addView(buttons)
        addView(content)
    }

    private fun button(activity: Activity, label: String, padding: Int, onClick: () -> Unit) =
        TextView(activity).apply {
            text = label
            // Only left and top padding, which spaces the buttons from each other and from the
            // message above.
            setPadding(padding, padding, 0, 0)
            setOnClickListener { onClick() }
        }

    /**
     * Only one callback is kept, so a later call replaces the earlier one. It returns this so it
     * can be chained on the constructor.
     */
    fun addOnCallBack(callBack: OnCallBack): DeleteNoticeView {
        this.callBack = callBack
        return this
    }

    interface OnCallBack {
        fun action()
    }
}
