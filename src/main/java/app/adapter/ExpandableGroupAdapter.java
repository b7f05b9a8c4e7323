/*
 * Serves as the base for two-level lists whose groups carry their own child lists. Group and child
 * counts come from groups. On bind, it looks up the group or child and hands it, with its
 * positions, to the subclass's bindGroup or bindChild. Every group uses one view type and every
 * child another, both fixed at construction. Every group reports itself expandable and every child
 * selectable. onCreateGroupView inflates one group layout, while getGroupLayoutId names another.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnoza.hua.R;
import com.ralnoza.hua.entity.CmGroupEntity;

import java.util.ArrayList;
import java.util.List;

import app.expandable.adapter.ExpandableAdapterBase;
import app.expandable.holder.ExpandableViewHolder;

/**
 * 自定义的ExpandableAdapter
 */
public abstract class ExpandableGroupAdapter<G extends CmGroupEntity, T> extends ExpandableAdapterBase {
    /**
     * Holds the backing data, where each group's getChildren supplies that group's children. A
     * null list counts as zero groups in getGroupCount.
     */
    public List<G> groups;

    //Group的TYPE
    public int groupType;
    /**
     * Returned for every child by getChildItemType, whatever its position.
     */
    public int childType;


    public ExpandableGroupAdapter(Context context, List<G> groups, int groupType, int childType) {
        super(context);
        this.groups = groups;
        this.groupType = groupType;
        this.childType = childType;

    }


    /**
     * 填充HeaderView
     */
    @Override
    public View onCreateGroupView(ViewGroup parent) {
        return LayoutInflater.from(context)
                .inflate(R.layout.item_vip_price_head_v4_2, parent, false);
    }

    /**
     * 返回头部视图资源ID
     */
    @Override
    public int getGroupLayoutId(int viewType) {

        return R.layout.item_vip_price_head_v4_1;
    }

    /**
     * 获取Group的类型 相当于RecyclerView中的ViewType
     */
    @Override
    public int getGroupItemType(int position) {
        return groupType;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindChildViewHolder(ExpandableViewHolder holder, int groupPosition, int childPosition) {
        Log.i("=====================", "============== onBindChildViewHolder" + groupPosition);
        // The child is typed only by this cast to T and reaches bindChild as stored.
        T item = (T) groups.get(groupPosition).getChildren().get(childPosition);


        bindChild(holder, item, groupPosition, childPosition);

    }

    /**
     * 获取Group里面子项的类型
     *
     * @param position
     * @return
     */
    @Override
    public int getChildItemType(int position) {
        return childType;
    }

    /**
     * 获取Group的数目
     */
    @Override
    public int getGroupCount() {

        return groups == null ? 0 : groups.size();
    }


    /**
     * Footers get no data bound.
     */
    @Override
    public void onBindFooterViewHolder(ExpandableViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindGroupViewHolder(ExpandableViewHolder holder, int groupPosition) {
        Log.i("=====================", "============== onBindHeaderViewHolder" + groupPosition);
        bindGroup(holder, groups.get(groupPosition), groupPosition);

    }

    /**
     * 获取Group里面子项的数量
     */
    @Override
    public int getChildCount(int groupPosition) {
        // getChildren must return an ArrayList or null here, since any other List type fails this
        // cast. A null list gives a count of 0.
        ArrayList<T> children = (ArrayList<T>) groups.get(groupPosition).getChildren();
        return children == null ? 0 : children.size();
    }

    public abstract void bindGroup(ExpandableViewHolder holder, G item, int position);

    /**
     * 绑定子项数据的方法
     */
    public abstract void bindChild(ExpandableViewHolder holder, T item, int groupPosition, int childPosition);


    /**
     * With every group expandable, no group can be kept closed through this method.
     */
    @Override
    public boolean isGroupExpandable(int position) {
        //保持所有组都可展开
        return true;
    }

    @Override
    public boolean isChildSelectable(int position) {
        return true;
    }


}
