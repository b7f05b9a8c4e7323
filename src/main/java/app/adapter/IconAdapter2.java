/*
 * Shows a plain list of icons, each item being a drawable resource id set straight into the row's
 * image view.
 */
package app.adapter;

import com.ralnoza.hua.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class IconAdapter2 extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public IconAdapter2() {
        super(R.layout.item_icon2);
    }

    @Override
    public void convert(BaseViewHolder helper, Integer item) {
        //图片
        helper.setImageResource(R.id.iconImage, item);
    }
}
