/*
 * Shows a plant encyclopedia screen: a tab strip of group names fetched from the server, a paged
 * list of entries for the selected group, and a search entry. When the groups arrive, they fill
 * tabsList, the first tab is selected and page 1 is loaded. Choosing a tab, from the strip or from
 * the "more" popup, resets page to 1 and clears the list before reloading, while scrolling to the
 * end increments page. Clicks on entries or on search only record intent in selectedBaike or
 * pendingAction and call openPage. onPageOpened later acts on that intent and resets both fields.
 */
package app.baike.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.config.BaseFragment
import app.core.ui.base.LoginDialog
import app.vip.common.UserManager
import app.core.ui.util.ViewClickUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule
import app.popup.core.PopupFactory
import app.rx.life.LifecycleBinder
import com.ralnoza.hua.R
import com.ralnoza.hua.activity.BaiKeDetailActivity
import com.ralnoza.hua.activity.SearchActivity
import com.ralnoza.hua.entity.BaikeModel
import com.ralnoza.hua.entity.BaseModel
import com.ralnoza.hua.util.FuncSwitchUtils
import com.ralnoza.hua.view.TabMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import ext.android.activity.internal.ActivityLauncher
import com.google.gson.reflect.TypeToken
import net.http.request.ApiClient

class BaikeFragment : BaseFragment() {

    lateinit var baiKeAdapter: BaikeAdapter
    lateinit var searchAdapter: BaikeAdapter
    /**
     * Entry chosen by the last item click, kept until onPageOpened runs; when non-null it takes
     * priority over pendingAction.
     */
    var selectedBaike: BaikeModel? = null

    lateinit var groupAdapter: GroupTabAdapter

    /**
     * Group names; the same list instance is handed to groupAdapter through setNewInstance and to
     * the more popup, so those three views share it.
     */
    var tabsList: ArrayList<String> = arrayListOf();
    /**
     * One-based page index sent with each list request; raised before a load-more request and
     * lowered again by rollbackPage when that request fails.
     */
    var page = 1
    private var limit = 10
    /**
     * Name of the selected group, sent as the title filter of the list request.
     */
    var title = ""

    /**
     * Either NO_PENDING_ACTION or PENDING_ACTION_SEARCH, read and reset in onPageOpened.
     */
    var pendingAction = NO_PENDING_ACTION
    override fun getLayoutId() = R.layout.fragment_baike

    override fun initViews() {
        super.initViews()
        requireView().findViewById<QMUITopBarLayout>(R.id.topBar).run {
            setTitle("植物百科")
        }
        groupAdapter = GroupTabAdapter()
        baiKeAdapter = BaikeAdapter()
        searchAdapter = BaikeAdapter()
        requireView().findViewById<RecyclerView>(R.id.tabs).adapter = groupAdapter
        requireView().findViewById<RecyclerView>(R.id.recy).adapter = baiKeAdapter
        requireView().findViewById<RecyclerView>(R.id.recy_search).adapter = searchAdapter
        baiKeAdapter.setEmptyView(createEmptyView())
        loadGroups()

        baiKeAdapter.loadMoreModule.run {

            isEnableLoadMore = true
            // The page is raised before the request so loadBaikeList asks for the next one;
            // rollbackPage undoes this if the call fails or returns a non-200 code.
            setOnLoadMoreListener {
                page++;
                loadBaikeList()
            }

        }

        requireView().findViewById<ImageView>(R.id.show_more).run {
            setOnClickListener {

                // ignore repeated clicks within 200 ms
                val currentTimeMillis = System.currentTimeMillis()
                // Taps closer than 200 ms to the previous recorded tap on this view are dropped,
                // except on Checkable views, which always pass.
                if (currentTimeMillis - ViewClickUtils.getLastClickTime(this) > 200L || this is Checkable) {
                    ViewClickUtils.setLastClickTime(this, currentTimeMillis)
                } else {
                    return@setOnClickListener
                }

                val builder =
                    PopupFactory.TabMorePopupBuilder(mActivity)
                builder.atView(requireView().findViewById<ImageView>(R.id.show_more))
                builder.config(PopupFactory.defaultConfig())

                // The popup opens with the current tab selection, and its callback repeats the
                // tab-click steps for the chosen position.
                var morePopup = TabMoreView(mActivity, tabsList, groupAdapter.selectPosition).addOnCallBack(object : TabMoreView.OnCallBack {
                    override fun call(position: Int) {
                        groupAdapter.setSelect(position)
                        title = groupAdapter.getItem(position)
                        page = 1
                        // Clearing first keeps the previous group's entries from showing while
                        // page 1 of the new group loads.
                        baiKeAdapter.setNewInstance(null)

                        loadBaikeList()

                    }

                })

                builder.bindPopup(morePopup)
                morePopup.show()

            }
        }

        groupAdapter.setOnItemClickListener { _, _, position ->
            groupAdapter.setSelect(position)
            title = groupAdapter.getItem(position)
            page = 1;
            baiKeAdapter.setNewInstance(null)
            loadBaikeList()
        }

        baiKeAdapter.setOnItemClickListener { _, _, position ->
            selectedBaike = baiKeAdapter.getItem(position)
            openPage("baiKe")
        }
        searchAdapter.setOnItemClickListener { _, _, position ->
            selectedBaike = searchAdapter.getItem(position)
            openPage("baiKe")
        }

        requireView().findViewById<RelativeLayout>(R.id.to_search_car).apply {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - ViewClickUtils.getLastClickTime(this) > 200L || this is Checkable) {
                    ViewClickUtils.setLastClickTime(this, currentTimeMillis)
                } else {
                    return@setOnClickListener
                }
                pendingAction = PENDING_ACTION_SEARCH
                // selectedBaike is cleared because onPageOpened checks it before pendingAction, so
                // a leftover entry would open a detail page instead of search.
                selectedBaike = null
                openPage("search")
            }
        }
    }

    // Called once the page requested through openPage() may be shown.
    override fun onPageOpened() {
        super.onPageOpened()
        val baike = selectedBaike
        if (baike != null) {
            FuncSwitchUtils.recordFuncUse("baiKe")
            BaiKeDetailActivity.start(mActivity, baike)
        } else when (pendingAction) {
            // Search opens only for a logged-in user; otherwise a login dialog is shown and the
            // search intent is dropped by the reset below.
            PENDING_ACTION_SEARCH -> {
                if (UserManager.getInstance().isLogin) {
                    FuncSwitchUtils.recordFuncUse("search")
                    ActivityLauncher.start(
                        requireActivity(),
                        SearchActivity::class.java,
                        arrayOf()
                    )
                } else {
                    LoginDialog.getInstance().show(context)
                }
            }
        }

        // Resetting both fields means a later onPageOpened with no new click does nothing.
        selectedBaike = null
        pendingAction = NO_PENDING_ACTION
    }

    fun createEmptyView(): View {
        return LayoutInflater.from(mContext)
            .inflate(
                R.layout.empty_view,
                requireView().findViewById<RecyclerView>(R.id.recy), false
            )
    }

    fun loadBaikeList() {
        ApiClient.get("api/herbal/plants/getPage/title")
            .param("limit", limit)
            .param("page", page)
            .param("title", title)
            .parseType<BaseModel<ArrayList<BaikeModel>>>(object : TypeToken<BaseModel<ArrayList<BaikeModel>>>() {

            })
            .bindLifecycle(LifecycleBinder.create(this))
            .subscribe({ baseModel ->
                if (baseModel.code == 200) {
                    // Page 1 replaces the whole list, while later pages append. For example, a tab
                    // change sets page to 1, so the new group's data replaces the list.
                    if (page == 1) {
                        baiKeAdapter.setNewInstance(baseModel.data)
                    } else {
                        baseModel.data?.let { baiKeAdapter.addData(it) }
                    }
                    // An empty page ends paging, so requesting page 4 and getting [] calls
                    // loadMoreEnd. A null data field falls to loadMoreComplete and leaves paging
                    // enabled.
                    if (baseModel.data?.isEmpty() == true) {
                        baiKeAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        baiKeAdapter.loadMoreModule.loadMoreComplete()
                    }
                } else {
                    // A reply whose code is not 200 is treated like a failed load-more: the page
                    // is stepped back so the same page is asked for again.
                    rollbackPage()
                }
            }, { rollbackPage(); baiKeAdapter.loadMoreModule.loadMoreFail() })
    }

    fun loadGroups() {
        ApiClient.get("api/herbal/plants/get/group")
            .parseType<BaseModel<ArrayList<String>>>(object : TypeToken<BaseModel<ArrayList<String>>>() {

            })
            .bindLifecycle(LifecycleBinder.create(this))
            .subscribe({ baseModel ->
                onGroupsLoaded(baseModel.data)
            }, { })
    }

    /**
     * Fetched names are appended to whatever tabsList already holds. With null data the adapter is
     * still set, but nothing is selected or loaded unless the list is non-empty.
     */
    private fun onGroupsLoaded(data: ArrayList<String>?) {
        if (data != null) {
            tabsList.addAll(data)
        }
        groupAdapter.setNewInstance(tabsList)
        if (tabsList.size > 0) {
            title = tabsList[0]
            groupAdapter.setSelect(0)
            loadBaikeList()
        }

    }

    /**
     * Binds each entry's name, academic name, plant type, heat and image. The LoadMoreModule
     * interface is what gives the adapter its loadMoreModule.
     */
    class BaikeAdapter :
        BaseQuickAdapter<BaikeModel, BaseViewHolder>(R.layout.item_baike), LoadMoreModule {

        override fun convert(holder: BaseViewHolder, item: BaikeModel) {
            holder.setText(R.id.name, item.name)
            holder.setText(R.id.recy_item_desc, item.academicName)
            holder.setText(R.id.recy_item_type, item.plantType)
            holder.setText(R.id.recy_item_hot, item.heat)
            val imageView = holder.getView<ImageView>(R.id.item_img)
            Glide.with(imageView).load(item.url).into(imageView)
        }

    }

    /**
     * Steps back to the page before the failed request, never below 1. For example, failing on
     * page 3 gives 2, and failing on page 1 gives 0, which is clamped to 1.
     */
    fun rollbackPage() {
        page--
        if (page < 1) {
            page = 1
        }
        // loadMoreComplete clears the loading state so the next scroll to the end can trigger
        // another attempt.
        baiKeAdapter.loadMoreModule.loadMoreComplete()
    }


    class GroupTabAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rb_tab) {
        var selectPosition = 0
        /**
         * Redraws every row, since both the old and the new selected rows need their state
         * changed.
         */
        fun setSelect(pos: Int) {
            selectPosition = pos
            notifyDataSetChanged()
        }

        override fun convert(holder: BaseViewHolder, item: String) {
            val tv = holder.getView<TextView>(R.id.name)
            // The selected row is found by comparing its adapter position with selectPosition,
            // which is 0 until setSelect is called.
            val isSelect = selectPosition == holder.bindingAdapterPosition
            tv.isSelected = isSelect
            holder.setText(R.id.name, item)
        }

    }


    companion object {
        private val PENDING_ACTION_SEARCH = 0
        private val NO_PENDING_ACTION = -1
    }
}
