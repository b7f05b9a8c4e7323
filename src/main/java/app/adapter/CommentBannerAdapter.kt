/*
 * Banner adapter that fills each comment page with the item's commentContent and its imageRes
 * drawable, using the same layout for every view type.
 */
package app.adapter

import com.ralnoza.hua.R
import com.ralnoza.hua.entity.CommentModel
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class CommentBannerAdapter : BaseBannerAdapter<CommentModel>() {
    override fun bindData(
        holder: BaseViewHolder<CommentModel>,
        data: CommentModel,
        position: Int,
        pageSize: Int,
    ) {
        holder.setText(R.id.comment_item_name, data.commentContent)
        // imageRes is used as a drawable resource id.
        holder.setImageResource(R.id.item_comment_head, data.imageRes)

    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_comment_item
    }
}
