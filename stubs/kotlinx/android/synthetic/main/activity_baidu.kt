// Stand-in for the view accessors that the Kotlin Android Extensions compiler plugin generated for
// layout activity_baidu: each id the activity uses, found in the activity.
package kotlinx.android.synthetic.main.activity_baidu

import androidx.appcompat.app.AppCompatActivity
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.ralnoza.hua.R
import com.ralnoza.hua.view.ProgressWebView

val AppCompatActivity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)
val AppCompatActivity.web: ProgressWebView get() = findViewById(R.id.web)
