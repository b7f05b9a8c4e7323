/*
 * Validates the two input fields, then posts the encoded account and password to the login path
 * through ApiClient, bound to this activity's lifecycle, with the reply parsed into LoginReply. A
 * reply with code 200 and a user logs that user into UserManager and closes the screen. Any other
 * reply toasts its msg, and a failed call toasts a generic failure. The loading indicator is shown
 * just before the call and hidden first thing in both callbacks, so it never stays up.
 */
package com.ralnoza.hua.loginAndVip.ui

import android.app.Activity
import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import app.rx.life.LifecycleBinder
import app.vip.common.UserManager
import app.vip.common.util.ParamCodec
import app.vip.common.util.UrlMatcher
import com.google.gson.reflect.TypeToken
import com.ralnoza.hua.R
import com.ralnoza.hua.base.BaseActivity
import com.ralnoza.hua.loginAndVip.model.User
import ext.android.activity.internal.ActivityLauncher
import io.reactivex.rxjava3.functions.Consumer
import net.http.request.ApiClient

/** Account login: the reply's "obj" (added by ResponseInterceptor once objKey checks out) is the user. */
class LoginIndexActivity : BaseActivity() {

    /**
     * Every parameter has a default, so a reply without "code" parses as code 0 and is handled as
     * a failure.
     */
    class LoginReply(val code: Int = 0, val msg: String? = null, val obj: User? = null)

    override fun getLayoutId(): Int = R.layout.activity_login_index

    override fun init() {
        findViewById<Button>(R.id.login_btn)?.setOnClickListener { login() }
    }

    private fun login() {
        val account = findViewById<EditText>(R.id.account_et)?.text.toString()
        val password = findViewById<EditText>(R.id.password_et)?.text.toString()
        // Either empty field stops here, before the loading indicator is shown and before any
        // request is made.
        if (account.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, R.string.http_login_empty, Toast.LENGTH_SHORT).show()
            return
        }
        showLoading()
        // The login URL is a target URL: RequestHeaderInterceptor decodes these values before sending.
        ApiClient.post(UrlMatcher.LOGIN_PATH)
            .param("account", ParamCodec.encode(account))
            .param("password", ParamCodec.encode(password))
            .parseType(object : TypeToken<LoginReply>() {})
            .bindLifecycle(LifecycleBinder.create(this))
            .subscribe(Consumer { reply ->
                hideLoading()
                // Both checks are needed: a 200 reply without obj is treated as a failure and its
                // msg is shown.
                if (reply.code == 200 && reply.obj != null) {
                    UserManager.getInstance().login(reply.obj)
                    finish()
                } else {
                    Toast.makeText(this, reply.msg, Toast.LENGTH_SHORT).show()
                }
            }, Consumer {
                // A transport, HTTP or parse error all land here; the server's msg is not
                // available, so a fixed string is shown.
                hideLoading()
                Toast.makeText(this, R.string.http_login_failed, Toast.LENGTH_SHORT).show()
            })
    }

    companion object {
        /** finishAfter: the calling activity is closed once the login screen is opened. */
        fun start(context: Context?, finishAfter: Boolean) {
            // Starts with no extras, so LoginIndexActivity reads nothing from its intent.
            ActivityLauncher.start(context, LoginIndexActivity::class.java, arrayOf())
            // The login screen is started before the caller finishes, and only a context that is
            // an Activity can be finished.
            if (finishAfter && context is Activity) context.finish()
        }
    }
}
