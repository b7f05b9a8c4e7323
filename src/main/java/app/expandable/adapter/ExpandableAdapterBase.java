package app.expandable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.expandable.holder.ExpandableViewHolder;

/**
 * Lays out each group as its group row followed by its child rows (none while the group is not
 * expandable). Group rows come from onCreateGroupView, child rows from getGroupLayoutId(child type).
 */
public abstract class ExpandableAdapterBase extends RecyclerView.Adapter<ExpandableViewHolder> {
    protected final Context context;

    public ExpandableAdapterBase(Context context) {
        this.context = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public abstract int getGroupItemType(int position);

    /**
     * position is the child row's adapter position.
     */
    public abstract int getChildItemType(int position);

    public abstract View onCreateGroupView(ViewGroup parent);

    /**
     * The layout of a child row of the given child type.
     */
    public abstract int getGroupLayoutId(int viewType);

    public abstract void onBindGroupViewHolder(ExpandableViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(ExpandableViewHolder holder, int groupPosition, int childPosition);

    /**
     * Groups get no footer row in this layout; subclasses still declare what a footer would bind.
     */
    public abstract void onBindFooterViewHolder(ExpandableViewHolder holder, int groupPosition);

    public abstract boolean isGroupExpandable(int position);

    /**
     * position is the child row's adapter position; a child that is not selectable is disabled.
     */
    public abstract boolean isChildSelectable(int position);

    private int shownChildCount(int groupPosition) {
        return isGroupExpandable(groupPosition) ? getChildCount(groupPosition) : 0;
    }

    /**
     * The group and child index of an adapter position; the child index is -1 on a group row.
     */
    private int[] locate(int position) {
        for (int group = 0; group < getGroupCount(); group++) {
            int rows = 1 + shownChildCount(group);
            if (position < rows) {
                return new int[]{group, position - 1};
            }
            position -= rows;
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            count += 1 + shownChildCount(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        // Even view types are group rows and odd ones child rows, so equal group and child types
        // stay apart.
        return at[1] < 0 ? getGroupItemType(at[0]) * 2 : getChildItemType(position) * 2 + 1;
    }

    @Override
    public ExpandableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if ((viewType & 1) == 0) {
            return new ExpandableViewHolder(onCreateGroupView(parent));
        }
        return new ExpandableViewHolder(LayoutInflater.from(context)
                .inflate(getGroupLayoutId(viewType >> 1), parent, false));
    }

    @Override
    public void onBindViewHolder(ExpandableViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            onBindGroupViewHolder(holder, at[0]);
        } else {
            onBindChildViewHolder(holder, at[0], at[1]);
            holder.itemView.setEnabled(isChildSelectable(position));
        }
    }
}
