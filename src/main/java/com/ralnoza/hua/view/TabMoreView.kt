/*
 * Shows the tabs in a RecyclerView with a flexbox layout, so they wrap into rows. It reuses the
 * tab-row adapter from BaikeFragment, so selection is marked the same way as in the tab row.
 * Clicking an item dismisses the popup and then passes the adapter position to the callback.
 */
package com.ralnoza.hua.view

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.baike.ui.BaikeFragment
import app.popup.core.PopupFactory
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Lists every tab, the selected one marked as in the tab row, and calls back with the position
 * chosen.
 */
class TabMoreView(activity: Activity, tabs: ArrayList<String>, selectedPosition: Int) :
    PopupFactory.Popup(activity) {

    private var callBack: OnCallBack? = null

    init {
        val adapter = BaikeFragment.GroupTabAdapter()
        // The selection is set before the data, so the first bind already marks the selected tab.
        adapter.setSelect(selectedPosition)
        adapter.setNewInstance(tabs)
        // The position is the tab's index in tabs, because the adapter holds that same list.
        adapter.setOnItemClickListener { _, _, position ->
            dismiss()
            callBack?.call(position)
        }
        val list = RecyclerView(activity)
        list.layoutManager = FlexboxLayoutManager(activity)
        list.adapter = adapter
        addView(list)
    }

    /**
     * Only one callback is kept, and a later call replaces it.
     */
    fun addOnCallBack(callBack: OnCallBack): TabMoreView {
        this.callBack = callBack
        return this
    }

    interface OnCallBack {
        fun call(position: Int)
    }
}
