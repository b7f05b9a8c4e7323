/*
 * Sends the photo from the intent's path, Base64-encoded, to the text-recognition endpoint and
 * shows the reply under the photo. start puts the path in the extras, init reads it and shows the
 * photo, and recognize posts it and fills the text view.
 */
package com.ralnoza.hua.activity

import android.content.Context
import android.content.Intent
import android.util.Base64
import android.widget.ImageView
import android.widget.TextView
import app.rx.life.LifecycleBinder
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.ralnoza.hua.R
import com.ralnoza.hua.base.BaseActivity
import com.ralnoza.hua.entity.BaseModel
import net.http.request.ApiClient
import java.io.File

/**
 * Shows the photo and the text the app server read from it.
 */
class RecognitionTxtActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.ac_recognition_txt
    }

    override fun init() {
        // A missing extra becomes an empty path.
        val photoPath = intent.getStringExtra("photoPath") ?: ""

        val topBar = findViewById<QMUITopBarLayout>(R.id.recognition_txt_top_bar)
        topBar.setTitle("文字识别")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }

        Glide.with(this).load(photoPath).into(findViewById<ImageView>(R.id.recognition_txt_photo))

        recognize(photoPath)
    }

    private fun recognize(photoPath: String) {
        val text = findViewById<TextView>(R.id.recognition_txt_text)
        showLoading()
        // The whole file is read and encoded before the post. Binding to this activity's lifecycle
        // disposes the call on destroy, so no callback touches a finished screen.
        ApiClient.post("api/herbal/recognize/text")
            .param("image", Base64.encodeToString(File(photoPath).readBytes(), Base64.NO_WRAP))
            .parseType<BaseModel<String>>(object : TypeToken<BaseModel<String>>() {

            })
            .bindLifecycle(LifecycleBinder.create(this))
            .subscribe({ baseModel ->
                hideLoading()
                // Code 200 with null or blank data shows a no-text message. Any other code shows
                // the server's msg, or a generic failure text when msg is null.
                if (baseModel.code == 200) {
                    text.text = if (baseModel.data.isNullOrBlank()) "未识别出文字" else baseModel.data
                } else {
                    text.text = baseModel.msg ?: "识别失败"
                }
            }, {
                // The error path also hides the loading dialog before it shows a network-failure
                // message.
                hideLoading()
                text.text = "识别失败，请检查网络"
            })
    }

    companion object {
        fun start(context: Context, photoPath: String) {
            Intent(context, RecognitionTxtActivity::class.java).apply {
                putExtra("photoPath", photoPath)
                context.startActivity(this)
            }
        }
    }
}
