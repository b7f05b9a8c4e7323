package app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A BRVAH adapter that keeps the one selected position its rows are drawn against.
 */
abstract class BaseListAdapter<T, VH : BaseViewHolder>(layoutId: Int) : BaseQuickAdapter<T, VH>(layoutId) {
    @JvmField
    var selectedPosition: Int = -1

    /**
     * Sets the selected position and redraws the rows, so the old and the new row show their state.
     */
    fun setSelectPosition(pos: Int) {
        selectedPosition = pos
        notifyDataSetChanged()
    }
}
