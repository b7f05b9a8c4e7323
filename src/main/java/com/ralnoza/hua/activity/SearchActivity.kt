/*
 * Runs a plant search screen with a text field and clear icon, server-recommended terms, the
 * user's search history as wrapping tags, and a result list whose items open a detail screen. A
 * hot tag, a history tag, the search button or a "name" intent extra each fill the field and call
 * doSearch. Each doSearch reply reloads both the recommended terms and the history. History is
 * kept in historyList, filled by loadHistory and drawn by refreshHistoryTags according to the
 * expanded flag. In the history adapter, an empty string stands for the expand/collapse toggle.
 */
package com.ralnoza.hua.activity

import app.rx.life.LifecycleBinder
import app.popup.core.PopupFactory
import lib.common.base.util.KeyboardUtils
import net.http.request.ApiClient
import com.google.gson.reflect.TypeToken
import app.core.ui.util.lastClickTime
import app.vip.common.UserManager

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.widget.Checkable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.hua.R
import com.ralnoza.hua.ad.AdActivity
import com.ralnoza.hua.entity.BaikeModel
import com.ralnoza.hua.entity.BaseModel
import com.ralnoza.hua.entity.FlexboxPreCalcConfig
import com.ralnoza.hua.entity.FlexboxPreCalcHelper
import com.ralnoza.hua.entity.SearchHistModel
import com.ralnoza.hua.util.FuncSwitchUtils
import com.ralnoza.hua.view.DeleteNoticeView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.qmuiteam.qmui.widget.QMUITopBarLayout

import java.util.ArrayList

class SearchActivity : AdActivity() {
    lateinit var hotAdapter: HotAdapter
    lateinit var histAdapter: HistoryAdapter
    lateinit var resultAdapter: BaikeAdapter
    /**
     * When false, refreshHistoryTags shows only what fits on the first row plus the toggle. When
     * true, it shows every entry plus the toggle. HistoryAdapter also reads it to pick the
     * toggle's icon.
     */
    var expanded = false // 历史记录是否展开
    /**
     * Set by a result tap just before goNext. onGoNext opens it and then clears it.
     */
    @JvmField
    var selectedBaike: BaikeModel? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }
    /**
     * Wires every listener and starts the first loads, so it must run before any request callback
     * touches the adapters.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun init() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle("植物百科")
        val backButton = topBar.addLeftBackImageButton()
        // 200ms 内的重复点击被忽略
        backButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - backButton.lastClickTime > 200L || backButton is Checkable) {
                backButton.lastClickTime = currentTimeMillis
                finish()
            }
        }
        hotAdapter = HotAdapter()
        histAdapter = HistoryAdapter()
        // This layout only shows while the adapter holds no items, and refreshHistoryTags hides
        // the whole history section in that case.
        histAdapter.setEmptyView(R.layout.search_hist_empty)
        resultAdapter = BaikeAdapter()
        findViewById<RecyclerView>(R.id.hot_search_tagview).setAdapter(hotAdapter)
        findViewById<RecyclerView>(R.id.recy).setAdapter(resultAdapter)
        // A history tag either flips the collapsed state and redraws from historyList without a
        // request, or searches for its text.
        histAdapter.setOnItemClickListener({ adapter, view, position ->
            val hist: String = histAdapter.getItem(position)
            if (TextUtils.isEmpty(hist)) {
                // 空项是展开/收起按钮
                expanded = !expanded
                refreshHistoryTags()
            } else {
                // Setting non-empty text fires the TextWatcher below, which shows the clear icon
                // before the search starts.
                findViewById<EditText>(R.id.search_ed).setText(hist)
                doSearch(hist)
            }
        })
        hotAdapter.setOnItemClickListener({ adapter, view, position ->
            val hist: String = hotAdapter.getItem(position)
            findViewById<EditText>(R.id.search_ed).setText(hist)
            doSearch(hist)
        })
        resultAdapter.setOnItemClickListener({ adapter, view, position ->
            selectedBaike = resultAdapter.getItem(position)
            goNext("baiKe")
        })
        findViewById<RecyclerView>(R.id.hist_search_tagview).setAdapter(histAdapter)
        // All three start independent asynchronous requests, so their replies can land in any
        // order. A search from the intent reloads both lists again when it answers.
        loadSearchRecord()
        handleIntentName()
        loadHistory()
        val searchButton = findViewById<TextView>(R.id.to_search)
        searchButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - searchButton.lastClickTime > 200L || searchButton is Checkable) {
                searchButton.lastClickTime = currentTimeMillis
                // The keyboard is hidden before the empty check, so even a blank submit dismisses
                // it.
                KeyboardUtils.hideSoftInput(this)
                val key: String = findViewById<EditText>(R.id.search_ed).getText().toString()
                if (TextUtils.isEmpty(key)) {
                    Toast.makeText(this, "请输入您要搜索的内容", Toast.LENGTH_SHORT).show()
                } else doSearch(key)
            }
        }
        // May be null, in which case the field never gets an end icon and the touch handler below
        // never clears it.
        val drawable: Drawable? = ContextCompat.getDrawable(this, R.mipmap.ic_search_clear)
        //获取图片的实际宽高
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
        }

        findViewById<EditText>(R.id.search_ed).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Also runs when the touch handler clears the field. Empty text drops the results,
                // brings back the suggestion panel, hides the empty view and removes the clear
                // icon.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.search_ed).getText().toString())) {
                    resultAdapter.setNewInstance(null)
                    findViewById<View>(R.id.inc_search).setVisibility(View.VISIBLE)
                    findViewById<View>(R.id.empty_view).setVisibility(View.GONE)
                    findViewById<EditText>(R.id.search_ed).setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                } else {
                    findViewById<EditText>(R.id.search_ed).setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        drawable,
                        null
                    )
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        findViewById<EditText>(R.id.search_ed).setOnTouchListener({ v, event ->
            val edit = findViewById<EditText>(R.id.search_ed)
            // Index 2 is the end (right) compound drawable, which the TextWatcher sets only while
            // the field has text.
            if (edit.compoundDrawables[2] != null) {
                val eventX = event.x //得到你在控件内的X坐标
                //获得删除图标
                val clearIcon = edit.compoundDrawables[2]
                val w = clearIcon.intrinsicWidth
                // Only an ACTION_UP inside the icon's strip counts. For example, with width 600,
                // icon 48 and padding 20, a lift at x greater than 532 clears the field.
                if (event.action == MotionEvent.ACTION_UP && eventX > (edit.getWidth() - w - edit.getPaddingRight())) {
                    edit.setText("")
                    return@setOnTouchListener true
                }
            }
            // Returning false for every other touch leaves the EditText's own focus and cursor
            // handling in place.
            false;
        });
        val clearButton = findViewById<TextView>(R.id.clear_tv)
        clearButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - clearButton.lastClickTime > 200L || clearButton is Checkable) {
                clearButton.lastClickTime = currentTimeMillis
                // deleteAllHistory runs only from the confirmation view's callback, never directly
                // from this click.
                val builder = PopupFactory.TabMorePopupBuilder(
                    mActivity
                )
                builder.hasShadowBg(true)
                builder.config(PopupFactory.defaultConfig())
                val view: DeleteNoticeView = DeleteNoticeView(
                    mActivity,
                    "是否清除所有搜索历史"
                )
                val morePopup =
                    view.addOnCallBack(object : DeleteNoticeView.OnCallBack {
                        override fun action() {
                            deleteAllHistory()
                        }
                    })
                builder.bindPopup(morePopup)
                morePopup.show()
            }
        }
    }

    /**
     * The local list is emptied at once, but the tags are not redrawn here. They change only when
     * a 200 reply triggers loadHistory. Any other reply or an error just hides the loading
     * indicator.
     */
    fun deleteAllHistory() {
        showLoading()
        historyList.clear()
        val request = ApiClient.post("/api/herbal/plants/delete/ByIds")
        request.param("appid", "YOUR_APP_ID")
            .param("userId", UserManager.getInstance().userId)
        request.parseClass(BaseModel::class.java)
            .bindLifecycle(LifecycleBinder.create(this))
            .subscribe({ response: BaseModel<*> ->
                hideLoading()
                if (response.code == 200) {
                    loadHistory()
                }
            }) { hideLoading() }
    }

    //搜索记录
    val historyList: ArrayList<String> = ArrayList()
    /**
     * Builds the tag list shown for the history. When collapsed, the helper predicts which entries
     * fit on the first row. For example, if 3 of 5 fit, those 3 plus the toggle are measured
     * again. If only 3 of those 4 fit, the last entry gives way so 2 entries and the toggle are
     * shown. An empty historyList always takes the addAll branch.
     */
    fun refreshHistoryTags() {
        // These screen-width and dp-converted spacing values let the helper estimate tag widths
        // without laying out views.
        val config = FlexboxPreCalcConfig(
            FlexboxPreCalcHelper.getScreenWidthPx(this),
            FlexboxPreCalcHelper.dp2px(
                this,
                16f
            ),
            FlexboxPreCalcHelper.dp2px(
                this,
                16f
            ),
            FlexboxPreCalcHelper.dp2px(
                this,
                15f
            ),
            FlexboxPreCalcHelper.dp2px(
                this,
                15f
            ),
            FlexboxPreCalcHelper.dp2px(this, 7f),
            FlexboxPreCalcHelper.dp2px(this, 7f),
            13f,
            0
        )
        val showList = ArrayList<String>()
        // Cleared first so the list is rebuilt from scratch on every call, including toggle taps.
        histAdapter.setNewInstance(null)

        if (!expanded) {
            val positions = FlexboxPreCalcHelper.getFirstRowItemPositions(
                this,
                historyList,
                config
            )
            println("第一行元素位置：" + positions)
            // If every entry already fits on one row, all are shown and no toggle is added.
            if (positions.size != historyList.size && historyList.size > 0) {
                val withToggle = ArrayList<String>()
                positions.forEach { pos ->
                    withToggle.add(historyList.get(pos))
                    showList.add(historyList.get(pos))
                }
                // The empty string is measured like any tag so the toggle's space is taken into
                // account.
                withToggle.add("")
                val positionsWithToggle = FlexboxPreCalcHelper.getFirstRowItemPositions(
                    this,
                    withToggle,
                    config
                )
                // Fewer positions means the toggle spilled to a second row, so the last real entry
                // is replaced by the toggle.
                if (positionsWithToggle.size != withToggle.size) {
                    showList.removeAt(showList.size - 1)
                    showList.add("")
                } else {
                    showList.add("")
                }
            } else {
                showList.addAll(historyList)
            }
        } else {
            // When expanded, the toggle always comes last so it can collapse the list.
            showList.addAll(historyList)
            showList.add("")
        }
        //只剩展开按钮时不显示
        if(showList.size == 1 && showList[0].isEmpty()){
            showList.clear()
        }
        println("第一行元素位置showList：" + showList)
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        //设置主轴排列方式
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        //设置是否换行
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        flexboxLayoutManager.alignItems = AlignItems.CENTER
        // A new manager is attached on every refresh, and tags wrap left to right.
        findViewById<RecyclerView>(R.id.hist_search_tagview).setLayoutManager(flexboxLayoutManager)
        histAdapter.setNewInstance(showList)
        histAdapter.notifyDataSetChanged()
        // The whole history section is hidden whenever nothing is left to show, toggle included.
        if (histAdapter.data.isEmpty()) {
            findViewById<View>(R.id.search_hist_rl).setVisibility(View.GONE)
        } else {
            findViewById<View>(R.id.search_hist_rl).setVisibility(View.VISIBLE)
        }
    }

    //搜索历史
    fun loadHistory() {
        // Every reply clears historyList, so a non-200 or null reply draws an empty history.
        // Errors are ignored, which leaves the list and tags as they were. Only each record's name
        // is kept.
        val request = ApiClient.get("/api/herbal/plants/get/history")
        request.param("appid", "YOUR_APP_ID")
            .param("userId", UserManager.getInstance().userId)
        request.parseType(object :
            TypeToken<BaseModel<List<SearchHistModel>>>() {})
            .bindLifecycle(LifecycleBinder.create(this))
            .subscribe({ response: BaseModel<List<SearchHistModel>> ->
                historyList.clear()
                if (response.code == 200) {
                    if (response.data != null) {
                        for (model in response.data) {
                            historyList.add(model.name)
                        }
                    }
                }
                refreshHistoryTags()
            }) { throwable: Throwable? -> }
    }

    //搜索推荐
    fun loadSearchRecord() {
        // A non-200 or null reply yields an empty list, which also hides the heading. Errors are
        // ignored, which keeps whatever tags were shown.
        val request = ApiClient.get("/api/herbal/plants/get/record")
        request.param("appid", "YOUR_APP_ID")
            .param("userId", UserManager.getInstance().userId)
        request.parseType(object : TypeToken<BaseModel<List<String>>>() {})
            .bindLifecycle(LifecycleBinder.create(this))
            .subscribe({ response: BaseModel<List<String>> ->
                val hotList = ArrayList<String>()
                if (response.code == 200) {
                    if (response.data != null) {
                        for (model in response.data) {
                            hotList.add(model)
                        }
                    }
                }
                val flexboxLayoutManager = FlexboxLayoutManager(this)
                flexboxLayoutManager.flexDirection = FlexDirection.ROW
                flexboxLayoutManager.flexWrap = FlexWrap.WRAP
                flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
                flexboxLayoutManager.alignItems = AlignItems.CENTER
                findViewById<RecyclerView>(R.id.hot_search_tagview).setLayoutManager(flexboxLayoutManager)
                hotAdapter.setNewInstance(hotList)
                if (hotAdapter.data.isEmpty()) {
                    findViewById<View>(R.id.search_hot_tv).setVisibility(View.GONE)
                } else {
                    findViewById<View>(R.id.search_hot_tv).setVisibility(View.VISIBLE)
                }
            }) { throwable: Throwable? -> }
    }

    //搜索
    fun doSearch(name: String) {
        // Hides the suggestion panel on any reply. An error only hides the loading indicator,
        // leaving the panels and results untouched.
        showLoading()
        val request = ApiClient.post("/api/herbal/plants/get/new/name")
        request.param("name", name)
        request.param("appid", "YOUR_APP_ID")
            .param("userId", UserManager.getInstance().userId)
        request.parseType(object :
            TypeToken<BaseModel<ArrayList<BaikeModel>>>() {})
            .bindLifecycle(LifecycleBinder.create(this))
            .subscribe({ response: BaseModel<ArrayList<BaikeModel>> ->
                hideLoading()
                findViewById<View>(R.id.inc_search).setVisibility(View.GONE)
                // On success the suggestion panel is hidden. The empty view shows, and the list is
                // emptied, when the result is null or empty. A non-200 response keeps the previous results, and the empty
                // view appears only if there are none.
                if (response.code == 200) {
                    if (response.data != null && !response.data.isEmpty()) {
                        findViewById<View>(R.id.empty_view).setVisibility(View.GONE)
                        resultAdapter.setNewInstance(response.data)
                    } else {
                        findViewById<View>(R.id.empty_view).setVisibility(View.VISIBLE)
                        resultAdapter.setNewInstance(null)
                    }
                }
                if (resultAdapter.data.isEmpty()) {
                    findViewById<View>(R.id.empty_view).setVisibility(View.VISIBLE)
                }
                // Both lists are reloaded after every reply, whatever its code.
                loadSearchRecord()
                loadHistory()
            }) { throwable: Throwable? -> hideLoading() }
    }

    /**
     * TextUtils.isEmpty returns true for null, so key is non-null inside the branch. setText also
     * triggers the TextWatcher.
     */
    fun handleIntentName() {
        val key: String? = intent.getStringExtra("name")
        if (!TextUtils.isEmpty(key)) {
            findViewById<EditText>(R.id.search_ed).setText(key)
            doSearch(key!!)
        }
    }

    /**
     * Opens the detail screen and records the use only if a result was tapped. The field is then
     * cleared in all cases, so a later call without a new tap does nothing.
     */
    override fun onGoNext() {
        super.onGoNext()
        if (selectedBaike != null) {
            FuncSwitchUtils.recordFuncUse("baiKe")
            BaiKeDetailActivity.start(
                mActivity,
                selectedBaike!!
            )
        }
        selectedBaike = null
    }

    //历史记录adapter
    inner class HistoryAdapter : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.flow_item
    ) {
        /**
         * The toggle item has empty text, so only its background icon is visible. The icon
         * reflects expanded at bind time, which is why this adapter is an inner class.
         */
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.txt, item)
            if (TextUtils.isEmpty(item)) {
                if (expanded) {
                    holder.setBackgroundResource(R.id.txt, R.mipmap.ic_hist_collapse)
                } else {
                    holder.setBackgroundResource(R.id.txt, R.mipmap.ic_hist_expand)
                }
            } else {
                holder.setBackgroundResource(R.id.txt, R.drawable.green_border_bg)
            }
        }
    }

    //热门adapter
    class HotAdapter : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.flow_item
    ) {
        /**
         * Every recommended term is drawn the same way. Taps are handled in init.
         */
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.txt, item)
            holder.setBackgroundResource(R.id.txt, R.drawable.green_border_bg)
        }
    }

    class BaikeAdapter : BaseQuickAdapter<BaikeModel, BaseViewHolder>(
        R.layout.baike_item
    ) {
        /**
         * Fills the four text fields straight from the model. Glide is bound to the ImageView, so
         * the image load follows that view.
         */
        override fun convert(holder: BaseViewHolder, item: BaikeModel) {
            holder.setText(R.id.common_name_tv, item.name)
            holder.setText(R.id.scientific_name_tv, item.academicName)
            holder.setText(R.id.family_tv, item.plantType)
            holder.setText(R.id.flower_tv, item.heat)
            val iv: ImageView = holder.getView(R.id.iv)
            Glide.with(iv).load(item.url).into(iv)
        }
    }
}
