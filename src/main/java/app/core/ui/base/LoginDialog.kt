/*
 * One shared instance builds a new AlertDialog on each show call. A null context shows nothing,
 * and cancel only closes the dialog.
 */
package app.core.ui.base

import android.app.AlertDialog
import android.content.Context
import com.ralnoza.hua.R
import com.ralnoza.hua.loginAndVip.ui.LoginIndexActivity

/** Asks the user to log in; the positive button opens LoginIndexActivity. */
class LoginDialog private constructor() {

    fun show(context: Context?) {
        if (context == null) return
        AlertDialog.Builder(context)
            .setMessage(R.string.http_login_ask)
            .setPositiveButton(R.string.http_login) { _, _ -> LoginIndexActivity.start(context, false) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        /**
         * The class keeps no state, so one instance serves every caller.
         */
        private val instance = LoginDialog()

        @JvmStatic
        fun getInstance() = instance
    }
}
