/*
 * Fragment that shows the loading layout and keeps a map of views keyed by Int, which is emptied
 * whenever its view is destroyed.
 */
package app.baike.ui

import android.view.View
import app.ads.config.BaseFragment
import com.ralnoza.hua.R

/**
 * Fragment的View缓存
 */
class ViewCacheFragment: BaseFragment() {
    val viewCache = mutableMapOf<Int, View>()//view的缓存

    fun clearViewCache() {
        viewCache.clear()
    }
    //返回布局id
    override fun getLayoutId(): Int = R.layout.layout_loading

    override fun onDestroyView() {
        super.onDestroyView()
        // Views in the cache belong to the destroyed view tree, so they are dropped here.
        clearViewCache()
    }


}
