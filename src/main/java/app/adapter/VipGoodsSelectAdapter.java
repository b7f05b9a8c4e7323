/*
 * Lists VIP products for selection. Each row shows an optional tip, a name, a price and a
 * struck-through original price, and the row at the inherited selectedPosition is marked selected.
 */
package app.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.ralnoza.hua.R;
import com.ralnoza.hua.loginAndVip.model.VipGoodsModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class VipGoodsSelectAdapter extends BaseListAdapter<VipGoodsModel, BaseViewHolder> {

    public VipGoodsSelectAdapter() {
        super(R.layout.item_vip_type_6);
        // Starts with index 0 selected, so the first product is preselected.
        selectedPosition=0;
    }

    @Override
    public void convert(BaseViewHolder helper, VipGoodsModel item) {

        // An empty or null getPaperWork hides the tip view.
        boolean empty = TextUtils.isEmpty(item.getPaperWork());
        helper.setVisible(R.id.tip, !empty);
        helper.setText(R.id.tip, item.getPaperWork());

        helper.setText(R.id.month, item.getAccName());

        helper.setText(R.id.price, item.getProductPrice());


        if (!TextUtils.isEmpty(item.getProductOriginalPrice())) {
            helper.setText(R.id.price2, "¥" + item.getProductOriginalPrice());
            TextView price2 = helper.getView(R.id.price2);
            // Adding the strike-through flag by OR leaves the view's other paint flags intact, so
            // "68" displays as a crossed-out "¥68".
            price2.setPaintFlags(price2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            helper.setText(R.id.price2, "");
        }

        // Selection is decided by comparing this item's index with selectedPosition, and the four
        // views take the resulting selected state together.
        boolean selected = selectedPosition == getItemPosition(item);
        helper.getView(R.id.layout).setSelected(selected);
        helper.getView(R.id.month).setSelected(selected);
        helper.getView(R.id.unit).setSelected(selected);
        helper.getView(R.id.price).setSelected(selected);



    }
}
