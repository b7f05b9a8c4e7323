package app.recycler.quick.adapter.base.module

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * The module an IconAdapterFactory makes for its adapter.
 */
class AdapterModule(val adapter: BaseQuickAdapter<*, *>)
