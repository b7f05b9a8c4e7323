/*
 * Shows the detail page for one encyclopedia entry, which arrives as a serialized BaikeModel. The
 * header text and images come straight from that model, while the body rows are fetched from the
 * server by its dataId. The response is split into plantList (type "0") and otherList (every other
 * type), and a two-tab bar switches the adapter between them, with the first list shown by
 * default. Callers open the page through start, which stores the model under the "baikeModel"
 * extra that init reads back. Without that extra, the non-null cast in init throws.
 */
package com.ralnoza.hua.activity

import app.core.ui.util.ViewClickUtils
import io.reactivex.rxjava3.functions.Consumer
import app.rx.life.LifecycleBinder
import com.bumptech.glide.Glide
import net.http.request.ApiClient
import com.google.gson.reflect.TypeToken

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.ralnoza.hua.R
import com.ralnoza.hua.ad.AdActivity
import com.ralnoza.hua.entity.BaiKeDetailModel
import com.ralnoza.hua.entity.BaikeModel
import com.ralnoza.hua.entity.BaseModel
import com.ralnoza.hua.entity.TabEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import kotlinx.android.synthetic.main.activity_baike_detail.*

class BaiKeDetailActivity : AdActivity() {
    override fun getLayoutId() = R.layout.activity_baike_detail

    private val tabTitles = arrayListOf("植物信息", "中药说明")
    lateinit var detailAdapter: DetailAdapter
    private val allList = arrayListOf<BaiKeDetailModel>()
    // Only onDataLoaded fills these lists. The tab listener passes these same list instances to
    // the adapter, so a tab switch shows whatever has loaded so far.
    val plantList = arrayListOf<BaiKeDetailModel>()
    val otherList = arrayListOf<BaiKeDetailModel>()

    override fun init() {
        topBar.setTitle("详情")
        val backButton = topBar.addLeftBackImageButton()
        backButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated clicks within 200 ms
            if (currentTimeMillis - ViewClickUtils.getLastClickTime(backButton) > 200L || backButton is Checkable) {
                // The click time is recorded before finishing, so a second tap within 200 ms fails
                // the check above. A Checkable button skips the throttle entirely.
                ViewClickUtils.setLastClickTime(backButton, currentTimeMillis)
                finish()
            }
        }

        detailAdapter = DetailAdapter()
        recy.adapter = detailAdapter

        val tabLs = ArrayList<CustomTabEntity>()
        tabTitles.forEach {
            tabLs.add(TabEntity(it))
        }
        tabType.setTabData(tabLs)

        val baikeModel = intent.getSerializableExtra("baikeModel") as BaikeModel
        loadDetail(baikeModel.dataId)
        title_tv.text = baikeModel.name
        bi_name_tv.text = baikeModel.academicName
        type_tv.text = baikeModel.plantType
        Glide.with(item_im).load(baikeModel.url).into(item_im)
        Glide.with(top_im).load(baikeModel.url).into(top_im)

        tabType.setOnTabSelectListener(object : OnTabSelectListener {

            override fun onTabSelect(position: Int) {
                if (position == 0) {
                    detailAdapter.setNewInstance(plantList)
                } else {
                    detailAdapter.setNewInstance(otherList)
                }
            }

            override fun onTabReselect(position: Int) {}
        })
    }

    fun loadDetail(dataId: String) {
        // The response is parsed as a BaseModel wrapping a list of detail rows, and the
        // subscription is bound to this activity through LifecycleBinder.
        ApiClient.get("api/herbal/plants/get/deatil").param("dataId", dataId)
            .parseType(object : TypeToken<BaseModel<ArrayList<BaiKeDetailModel>>>() {})
            .bindLifecycle(LifecycleBinder.create(this))
            .subscribe(Consumer { onDataLoaded(it) }, Consumer { onLoadError(it) })
    }

    private fun onLoadError(throwable: Throwable) {
        // load errors are ignored
    }

    // Each row is sorted into exactly one of the two tab lists. For example, rows typed "0", "1",
    // "0" put two rows in plantList and one in otherList.
    private fun onDataLoaded(baseModel: BaseModel<ArrayList<BaiKeDetailModel>>) {
        baseModel.data?.let {
            allList.addAll(it)
        }
        allList.forEach {
            if (it.type == "0") {
                plantList.add(it)
            } else{
                otherList.add(it)
            }
        }

        // When no row has a type other than "0", the tab bar is hidden because the second tab
        // would be empty.
        if(otherList.isEmpty()){
            tabType.visibility = View.GONE
        }
        detailAdapter.setNewInstance(plantList)
    }


    // Each row shows its title and content, and Glide loads the row's url into its ImageView.
    class DetailAdapter : BaseQuickAdapter<BaiKeDetailModel, BaseViewHolder>(R.layout.item_baike_detail) {
        override fun convert(holder: BaseViewHolder, item: BaiKeDetailModel) {
            holder.setText(R.id.head_tv, item.title)
            holder.setText(R.id.content_tv, item.content)
            val imageView = holder.getView<ImageView>(R.id.image)
            Glide.with(imageView).load(item.url).into(imageView)
        }
    }

    companion object {
        fun start(context: Context, baikeModel: BaikeModel) {
            val intent = Intent(context, BaiKeDetailActivity::class.java)
            intent.putExtra("baikeModel", baikeModel)
            context.startActivity(intent)
        }
    }
}
