package app.expandable.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of an ExpandableAdapterBase: a group row or a child row.
 */
public class ExpandableViewHolder extends RecyclerView.ViewHolder {
    public ExpandableViewHolder(View itemView) {
        super(itemView);
    }
}
