/*
 * Base picker adapter that copies the parameter's media into its own list and tracks one selected
 * position, starting at -1 for none. Changing the selection redraws only the old and new rows. The
 * click listener is held for subclasses, which supply the layout and binding.
 */
package app.media.adapter

import app.recycler.quick.adapter.base.module.AdapterModule
import app.recycler.quick.adapter.base.module.IconAdapterFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.doris.media.picker.model.MediaModel
import com.doris.media.picker.model.MediaPickerParameter

abstract class MediaPickerAdapter(
    parameter: MediaPickerParameter,
    private val listener: OnItemClickListener,
    layoutId: Int,
) : BaseQuickAdapter<MediaModel, BaseViewHolder>(layoutId), IconAdapterFactory {

    private val mediaList = arrayListOf<MediaModel>() // 媒体数据
    private var selectedPosition = -1 // 选中的Position
    val currentIndex: Int get() = selectedPosition // 选中的Position
    val mediaItems: ArrayList<MediaModel> get() = mediaList // 媒体数据
    val mediaCount: Int get() = mediaList.size // 图片总数

    val parameter: MediaPickerParameter = parameter

    init {
        // Copied once at construction, so later changes to pickerData are not seen here.
        mediaList.addAll(parameter.pickerData)
    }

    /**
     * Returns the live internal list, so callers' edits change the adapter's data without
     * notifying it.
     */
    fun getMediaList(): ArrayList<MediaModel> = mediaList // 媒体数据

    fun setSelectedPosition(position: Int) {
        // Selecting the same position again does nothing. Moving from 2 to 5 redraws rows 2 and 5
        // only.
        if (position != selectedPosition) {
            val old = selectedPosition
            selectedPosition = position
            notifyItemChanged(old)
            notifyItemChanged(selectedPosition)
        }
    }

    fun getListener(): OnItemClickListener = listener

    fun getSelectedPosition(): Int = selectedPosition // 选中的Position

    override fun createIconAdapter(adapter: BaseQuickAdapter<*, *>): AdapterModule =
        super.createIconAdapter(adapter)

}
