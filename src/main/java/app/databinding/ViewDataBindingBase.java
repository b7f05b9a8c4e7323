/*
 * Holds the views of a data-binding layout as public final fields, set once in the constructor
 * after the root and local field count go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of the recycler_page layout, as RecyclerPageBinding passes them.
 */
public abstract class ViewDataBindingBase extends ViewDataBinding {
    public final ConstraintLayout mSwipeRefreshLayout;
    public final RecyclerView mRecyclerView;
    public final LinearLayout mboundView0;

    /**
     * The three views come after the base-class arguments, in the same order as the fields are
     * declared.
     */
    protected ViewDataBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  ConstraintLayout mSwipeRefreshLayout, RecyclerView mRecyclerView,
                                  LinearLayout mboundView0) {
        super(bindingComponent, root, localFieldCount);
        this.mSwipeRefreshLayout = mSwipeRefreshLayout;
        this.mRecyclerView = mRecyclerView;
        this.mboundView0 = mboundView0;
    }
}
