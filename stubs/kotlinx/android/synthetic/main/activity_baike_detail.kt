// Stand-in for the view accessors that the Kotlin Android Extensions compiler plugin generated for
// layout activity_baike_detail: each id the activity uses, found in the activity.
package kotlinx.android.synthetic.main.activity_baike_detail

import androidx.appcompat.app.AppCompatActivity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.CommonTabLayout
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.ralnoza.hua.R

val AppCompatActivity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)
val AppCompatActivity.recy: RecyclerView get() = findViewById(R.id.recy)
val AppCompatActivity.tabType: CommonTabLayout get() = findViewById(R.id.tabType)
val AppCompatActivity.title_tv: TextView get() = findViewById(R.id.title_tv)
val AppCompatActivity.bi_name_tv: TextView get() = findViewById(R.id.bi_name_tv)
val AppCompatActivity.type_tv: TextView get() = findViewById(R.id.type_tv)
val AppCompatActivity.item_im: ImageView get() = findViewById(R.id.item_im)
val AppCompatActivity.top_im: ImageView get() = findViewById(R.id.top_im)
