package app.recycler.quick.adapter.base.module

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Implemented by an adapter that carries an AdapterModule.
 */
interface IconAdapterFactory {
    fun createIconAdapter(adapter: BaseQuickAdapter<*, *>): AdapterModule = AdapterModule(adapter)
}
