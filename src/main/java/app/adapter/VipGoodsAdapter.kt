/*
 * Shows VIP product cards. The card at selectedPosition gets the highlighted background and all
 * others get the plain one. Each card shows the price, the struck-through original price, the name
 * and the remark.
 */
package app.adapter

import android.graphics.Paint
import android.widget.TextView
import com.ralnoza.hua.R
import com.ralnoza.hua.loginAndVip.model.VipGoodsModel
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VipGoodsAdapter :
    BaseListAdapter<VipGoodsModel, BaseViewHolder>(R.layout.item_adapter_vip_good) {

    init {
        // Starts with the first product highlighted before any selection is made.
        selectedPosition = 0
    }

    override fun convert(holder: BaseViewHolder, item: VipGoodsModel) {
        // Position is looked up per item, so duplicate equal items may resolve to the same index.
        if (getItemPosition(item) == selectedPosition) {
            holder.setBackgroundResource(
                R.id.adapter_vip_good_container,
                R.drawable.bg_vip_price_c
            )
        } else {
            holder.setBackgroundResource(
                R.id.adapter_vip_good_container,
                R.drawable.bg_vip_price
            )
        }
        holder.setText(R.id.adapter_vip_good_price, item.productPrice)
        val fl = holder.getView<TextView>(R.id.adapter_vip_good_fl)
        // OR-ing the flag again on a recycled view leaves it unchanged, so rebinding stays stable.
        fl.paintFlags = fl.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        holder.setText(R.id.adapter_vip_good_fl, "原价:¥${item.productOriginalPrice}")
        holder.setText(R.id.adapter_vip_good_title, item.productName)
        holder.setText(R.id.adapter_vip_good_mess, item.remark)

    }
}
