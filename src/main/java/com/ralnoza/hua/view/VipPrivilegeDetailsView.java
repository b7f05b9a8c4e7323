/*
 * A banner carousel of nine fixed VIP privilege pages, each built from a drawable and a
 * description. initData must run before refreshData, because it creates the adapter that
 * refreshData notifies. The adapter inflates one item layout per page, and its holder binds only
 * the image from each model. Auto-looping is turned off.
 */
package com.ralnoza.hua.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnoza.hua.R;
import com.ralnoza.hua.loginAndVip.model.PrivilegeModel;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VipPrivilegeDetailsView extends Banner<PrivilegeModel, VipPrivilegeDetailsView.Adapter> {

    public VipPrivilegeDetailsView(Context context) {
        super(context);
    }

    public VipPrivilegeDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipPrivilegeDetailsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stays null until initData runs.
     */
    private Adapter mAdapter;

    public void initData() {
        // Turns off automatic paging, so pages change only when the user swipes.
        isAutoLoop(false);
        setBannerGalleryEffect(0, 0, 0, 0.99f);
        // The order of this list is the order of the pages.
        List<PrivilegeModel> data = new ArrayList<>();
        data.add(new PrivilegeModel(R.drawable.ensure_privilege_plant, "可识别超过2万种常见植物和近8千种花卉，并支持获取识别结果对应的百科信息。"));
        data.add(new PrivilegeModel(R.drawable.ensure_privilege_animal, "可识别近八千种动物，并支持获取识别结果对应的百科信息。"));
        data.add(new PrivilegeModel(R.drawable.ensure_privilege_fruit, "识别近千种水果和蔬菜的名称，适用于识别只含有一种果蔬的图片，支持获取识别结果对应的百科信息。"));
        data.add(new PrivilegeModel(R.drawable.ensure_privilege_common, "识别动物植物、商品、建筑、风景、动漫、公众人物等10万+常见物体及场景，并支持获取识别结果对应的百科信息。"));
        data.add(new PrivilegeModel(R.drawable.ensure_rrivilege_food, "可识别超过9千种菜品，适用于识别只含有单个菜品的图片，展示菜品的名称、置信度、百科信息等综合信息。"));
        data.add(new PrivilegeModel(R.drawable.ensure_privilege_car, "可识别车辆品牌型号(如宝马X3)、年份、颜色信息，可识别3000款常见车型(小汽车为主),支持返回百度百科词条信息。"));
        data.add(new PrivilegeModel(R.drawable.ensure_privilege_landmark, "支持识别12万中外著名地标、热门景点，并支持获取识别结果对应的百科信息。"));
        data.add(new PrivilegeModel(R.drawable.ensure_privilege_logo, "支持识别超过2万类商品logo，可准确识别图片中品牌logo的名称，并支持获取识别结果对应的百科信息。"));
        data.add(new PrivilegeModel(R.drawable.ensure_privilege_ocr, "利用OCR技术，智能识别图片中的文字内容，可对识别的文字进行复制和分享。"));

        mAdapter = new Adapter(this, data);
        setAdapter(mAdapter, false);
    }

    public void refreshData(int currentIndex) {
        // Rebinds a window of three positions around the current page: for index 4 it refreshes 3
        // to 5, and for index 0 the start is clamped, giving 0 to 2.
        mAdapter.notifyItemRangeChanged(Math.max(0, currentIndex - 1), 3);
    }

    public static class Adapter extends BannerAdapter<PrivilegeModel, Adapter.Holder> {
        private final VipPrivilegeDetailsView mBannerView;

        public Adapter(VipPrivilegeDetailsView bannerView, List<PrivilegeModel> datas) {
            super(datas);
            this.mBannerView = bannerView;
        }

        @Override
        public void onBindView(Holder holder, PrivilegeModel data, int position, int size) {
            // Binding depends only on the model, not on its position or the size of the list.
            holder.onBindView(data);
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            // Passing false leaves the new view unattached, so the RecyclerView can add it itself.
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_privilege, parent, false));
        }

        public static class Holder extends RecyclerView.ViewHolder {
            private final ImageView imageView;

            public Holder(View view) {
                super(view);
                // The item layout must contain a view with the id image.
                imageView = view.findViewById(R.id.image);
            }

            public void onBindView(PrivilegeModel data) {
                // getIds supplies the drawable resource given first to the model's constructor.
                imageView.setImageResource(data.getIds());
            }
        }
    }
}
