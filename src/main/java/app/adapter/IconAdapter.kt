/*
 * Shows one icon per item, with each item taken as a drawable resource id.
 */
package app.adapter

import com.ralnoza.hua.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class IconAdapter : BaseQuickAdapter<Any,BaseViewHolder>(R.layout.col_tab_menu_icon) {

    fun convertIcon(holder: BaseViewHolder,item:Int){
        holder.setImageResource(R.id.ctmi_iv,item)
    }
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items must be Int; any other type throws ClassCastException here.
        convertIcon(holder,item as Int)
    }
}
