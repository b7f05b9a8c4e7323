// Stand-in for the view accessors that the Kotlin Android Extensions compiler plugin generated for
// layout activity_common_questions: each id the activity uses, found in the activity.
package kotlinx.android.synthetic.main.activity_common_questions

import androidx.appcompat.app.AppCompatActivity
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.ralnoza.hua.R

val AppCompatActivity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)
