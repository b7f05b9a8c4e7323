// Stand-in for the view accessors that the Kotlin Android Extensions compiler plugin generated for
// layout activity_about_us: each id the activity uses, found in the activity.
package kotlinx.android.synthetic.main.activity_about_us

import androidx.appcompat.app.AppCompatActivity
import android.widget.TextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.ralnoza.hua.R

val AppCompatActivity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)
val AppCompatActivity.tv_app_version: TextView get() = findViewById(R.id.tv_app_version)
val AppCompatActivity.tv_customer_service: TextView get() = findViewById(R.id.tv_customer_service)
val AppCompatActivity.tv_service_des: TextView get() = findViewById(R.id.tv_service_des)
