package FjqdKu10cFjqdKua41u10c.ym5NJBu104ym5NJBu17du104.JUVlqBu100JUVlqBu6e2u100.JUVlqBu100JUVlqBu6e2u100

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object vZLTnMu108vZLTnMub92u108_2 {

    /** Hides the soft keyboard from the activity's focused view (or its window). */
    @JvmStatic
    fun ym5NJBĄym5NJBŽĄ(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
