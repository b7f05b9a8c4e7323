/*
 * Binds each CameraItem to a cell that shows its name. The highlight comes from the item's own
 * select flag, not from selectedPosition, which is only logged. A point image shows only when the
 * item is selected and has a name. Every cell is one third of the screen wide.
 */
package app.adapter

import android.graphics.Color
import android.util.Log
import android.widget.TextView
import app.common.utils.display.ScreenUtils
import com.ralnoza.hua.R
import com.ralnoza.hua.entity.CameraItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CameraItemAdapter : BaseListAdapter<CameraItem, BaseViewHolder>(R.layout.item_adapter_camera) {
    override fun convert(holder: BaseViewHolder, item: CameraItem) {
        val tv = holder.getView<TextView>(R.id.camera_adapter_tv)
        tv.text = item.name
        Log.i("8989", "convert: ${getItemPosition(item)}")
        Log.i("8989", "selectedPosition: $selectedPosition")
        if (item.select) {//判断是否为选中
            tv.setTextColor(Color.WHITE)
            tv.textSize = 22f
            // A selected item with a null or empty name still gets white text but hides the point
            // image.
            if (item.name.isNullOrEmpty()) {
              holder.setVisible(R.id.adapter_camera_point_iv,false)
            } else {
                holder.setVisible(R.id.adapter_camera_point_iv, true)
            }
            Log.i("8989", "selectedPosition:----" + selectedPosition)
        } else {
            tv.setTextColor(Color.parseColor("#CECECE"))
            tv.textSize = 22f
            holder .setVisible(R.id.adapter_camera_point_iv,false)
        }

//根据 屏幕宽度/3
        val lp = tv.layoutParams
        // For example, a 1080-pixel-wide screen gives each cell 360 pixels, so three cells fill
        // one row.
        lp.width = ScreenUtils.getScreenWidth(context ) / 3

        //重新设置LayoutParams
        tv.layoutParams = lp
    }
}
