/*
 * Posts the photo, Base64-encoded, with the recognition type to the image-recognition endpoint and
 * lists the results under the photo. start passes the path and type as extras. init reads them,
 * shows the photo, attaches the list adapter and starts recognize. Its reply fills either the
 * adapter or the status text.
 */
package com.ralnoza.hua.activity

import android.content.Context
import android.content.Intent
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rx.life.LifecycleBinder
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.ralnoza.hua.R
import com.ralnoza.hua.base.BaseActivity
import com.ralnoza.hua.entity.BaseModel
import com.ralnoza.hua.entity.RecognitionModel
import net.http.request.ApiClient
import java.io.File

/**
 * Shows the photo and what the app server recognised in it for the chosen type; a tap on a result opens
 * its encyclopedia page.
 */
class ScanResultActivity : BaseActivity() {
    /**
     * Created with the activity, so the click listener and recognize share the same list.
     */
    private val resultAdapter = ResultAdapter()

    override fun getLayoutId(): Int {
        return R.layout.ac_scan_result
    }

    override fun init() {
        val photoPath = intent.getStringExtra("photoPath") ?: ""
        // A missing type becomes 0.
        val type = intent.getIntExtra("type", 0)

        val topBar = findViewById<QMUITopBarLayout>(R.id.scan_result_top_bar)
        topBar.setTitle("识别结果")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }

        Glide.with(this).load(photoPath).into(findViewById<ImageView>(R.id.scan_result_photo))

        val recyclerView = findViewById<RecyclerView>(R.id.scan_result_list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = resultAdapter
        // The tapped result's name is what BaiduActivity receives.
        resultAdapter.setOnItemClickListener { _, _, position ->
            BaiduActivity.start(this, resultAdapter.getItem(position).name)
        }

        recognize(photoPath, type)
    }

    private fun recognize(photoPath: String, type: Int) {
        val status = findViewById<TextView>(R.id.scan_result_status)
        showLoading()
        // Binding to the lifecycle disposes the call when this activity is destroyed, so late
        // replies don't reach its views.
        ApiClient.post("api/herbal/recognize/image")
            .param("image", Base64.encodeToString(File(photoPath).readBytes(), Base64.NO_WRAP))
            .param("type", type)
            .parseType<BaseModel<List<RecognitionModel>>>(object : TypeToken<BaseModel<List<RecognitionModel>>>() {

            })
            .bindLifecycle(LifecycleBinder.create(this))
            .subscribe({ baseModel ->
                hideLoading()
                // There are three outcomes. Results hide the status and replace the list. Code 200
                // with null or empty data keeps the status and shows a no-result message. Other
                // codes show msg, or a generic failure text.
                if (baseModel.code == 200 && !baseModel.data.isNullOrEmpty()) {
                    status.visibility = View.GONE
                    // setNewInstance takes a mutable list, so the reply's list is copied into one.
                    resultAdapter.setNewInstance(baseModel.data.toMutableList())
                } else if (baseModel.code == 200) {
                    status.text = "未识别出结果"
                } else {
                    status.text = baseModel.msg ?: "识别失败"
                }
            }, {
                // Errors also hide the loading dialog and leave the list as it was.
                hideLoading()
                status.text = "识别失败，请检查网络"
            })
    }

    class ResultAdapter : BaseQuickAdapter<RecognitionModel, BaseViewHolder>(R.layout.item_scan_result) {
        override fun convert(holder: BaseViewHolder, item: RecognitionModel) {
            holder.setText(R.id.scan_result_name, item.name)
            // The score is a fraction: 0.873 gives 87.3, shown as "87.3%".
            holder.setText(R.id.scan_result_score, String.format("%.1f%%", item.score * 100))
        }
    }

    companion object {
        fun start(context: Context, photoPath: String, type: Int) {
            Intent(context, ScanResultActivity::class.java).apply {
                putExtra("photoPath", photoPath)
                putExtra("type", type)
                context.startActivity(this)
            }
        }
    }
}
