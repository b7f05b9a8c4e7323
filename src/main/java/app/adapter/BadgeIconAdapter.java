/*
 * Shows a row of icons, each item being a drawable resource id, and overlays an unread count only
 * on the chat icon. setBadgeCount stores the count in badgeCount and rebinds just the chat icon's
 * row, which convert then reads.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.ralnoza.hua.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BadgeIconAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public BadgeIconAdapter(List<Integer> datas) {
        super(R.layout.item_icon_with_badge, datas);
    }

    /**
     * Starts at 0, so the badge stays hidden until setBadgeCount gets a positive value.
     */
    public int badgeCount = 0;

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder helper, Integer item) {
        //图片
        helper.setImageResource(R.id.badgeImage, item);
        //未读数量
        TextView msgNum = helper.getView(R.id.msgNum);


        if(item==R.mipmap.im_chat){
            if (badgeCount>0){
                msgNum.setVisibility(View.VISIBLE);
                // Counts above 99 are capped: 150 shows "99+", while 7 shows "7".
                msgNum.setText(badgeCount>99?"99+":""+badgeCount);
            }else {
                msgNum.setVisibility(View.GONE);
            }
        }else{
            msgNum.setVisibility(View.GONE);
        }

    }

    /**
     * 设置消息条数
     *
     * @param msgNum
     */
    public void setBadgeCount(int msgNum) {
        // An unchanged count returns early and skips a needless rebind.
        if (badgeCount == msgNum) {
            return;
        }

        badgeCount = msgNum;

        int itemPosition = getItemPosition(R.mipmap.im_chat);
        notifyItemChanged(itemPosition);

    }
}
