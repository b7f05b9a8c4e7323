/*
 * Lists coupons as pictures only: for each row Glide loads the URL from getRetUrl into the row's
 * image view, and no other coupon field is shown.
 */
package app.adapter;

import android.widget.ImageView;

import com.ralnoza.hua.R;
import com.ralnoza.hua.loginAndVip.model.CouponModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.bumptech.glide.Glide;

public class CouponAdapter extends BaseQuickAdapter<CouponModel, BaseViewHolder> {
    public CouponAdapter() {
        super(R.layout.item_coupon);
    }

    @Override
    public void convert(BaseViewHolder helper, CouponModel item) {
        Glide.with(getContext()).load(item.getRetUrl()).into((ImageView) helper.getView(R.id.image));
    }
}
