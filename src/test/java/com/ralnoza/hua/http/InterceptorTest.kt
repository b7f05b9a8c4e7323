/*
 * Runs RequestHeaderInterceptor and ResponseInterceptor inside a real OkHttpClient. The network
 * interceptor added after them stores the request as it leaves. When badKey is set, it also
 * rewrites the reply's objKey to "bad" before ResponseInterceptor sees the reply. On the login
 * path the tests expect added headers, a decoded and trimmed form with empty fields dropped, and
 * an obj that is kept only if its key checks out. Other paths keep both their form and their reply
 * as they were.
 */
package com.ralnoza.hua.http

import app.vip.common.interceptor.RequestHeaderInterceptor
import app.vip.common.interceptor.ResponseInterceptor
import app.vip.common.util.ParamCodec
import app.vip.common.util.UrlMatcher
import com.ralnoza.hua.App
import com.ralnoza.hua.R
import com.ralnoza.hua.TestSupport
import net.http.request.ApiClient
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The first commit's interceptors on a real OkHttp call to the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class InterceptorTest {
    /**
     * The last request that reached the network. Tests read it after post returns.
     */
    private var sent: Request? = null
    private var badKey = false

    // The network interceptor sees the request as it leaves and can spoil the reply's objKey.
    private val client = OkHttpClient.Builder()
        .addInterceptor(RequestHeaderInterceptor())
        .addInterceptor(ResponseInterceptor())
        .addNetworkInterceptor { chain ->
            sent = chain.request()
            // The body can be read only once. When objKey is altered, string() consumes the body
            // and a new body is built with the same content type.
            val response = chain.proceed(chain.request())
            if (!badKey) return@addNetworkInterceptor response
            val type = response.body!!.contentType()
            val json = JSONObject(response.body!!.string()).put("objKey", "bad")
            response.newBuilder().body(json.toString().toResponseBody(type)).build()
        }
        .build()

    @Before
    fun setUp() {
        TestSupport.server()
    }

    /**
     * Values are added as given, so login tests encode them with ParamCodec themselves. The call
     * runs synchronously on the test thread.
     */
    private fun post(path: String, vararg form: Pair<String, String>): JSONObject {
        val body = FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(ApiClient.url(path)).post(body).build()
        return JSONObject(client.newCall(request).execute().body!!.string())
    }

    private fun sentForm(): Map<String, String> {
        val form = sent!!.body as FormBody
        // Turns the sent form into a map. A repeated field name would keep only its last value.
        return (0 until form.size).associate { form.name(it) to form.value(it) }
    }

    @Test
    fun loginUrlGetsHeadersDecodedTrimmedFormAndVerifiedObj() {
        // The leading slash is added here but not in the second test, so the path is matched
        // either way.
        val reply = post(
            "/" + UrlMatcher.LOGIN_PATH,
            "account" to ParamCodec.encode(" bob "),
            "password" to ParamCodec.encode("pw"),
            "empty" to ParamCodec.encode("")
        )
        assertEquals("YOUR_APP_ID", sent!!.header("appId"))
        assertEquals("com.ralnoza.hua", sent!!.header("packageName"))
        assertEquals("402", sent!!.header("versionCode"))
        assertEquals(App.getInstance().getString(R.string.channel), sent!!.header("channel"))
        // " bob " arrives trimmed to "bob". The "empty" field, which decodes to an empty string,
        // is dropped altogether.
        assertEquals(mapOf("account" to "bob", "password" to "pw"), sentForm())
        assertEquals(200, reply.getInt("code"))
        // The reply's obj passes the check, and its id is the account name.
        assertEquals("bob", reply.getJSONObject("obj").getString("id"))
    }

    @Test
    fun badObjKeyBecomesLoginFailure() {
        badKey = true
        val reply = post(UrlMatcher.LOGIN_PATH, "account" to ParamCodec.encode("bob"), "password" to ParamCodec.encode("pw"))
        // A reply whose objKey fails the check on the login path becomes code -1 with this
        // message, and its obj is removed.
        assertEquals(-1, reply.getInt("code"))
        assertEquals("登录失败，请检查您的账号信息！", reply.getString("msg"))
        assertFalse(reply.has("obj"))
    }

    @Test
    fun otherUrlsKeepTheirFormAndReply() {
        badKey = true
        // On a path that is not the login path, the spaces and the empty userId are sent as given.
        // The altered objKey also reaches the caller with code 200.
        val reply = post("api/herbal/plants/get/new/name", "name" to " 月 ", "userId" to "")
        assertEquals("YOUR_APP_ID", sent!!.header("appId"))
        assertEquals(mapOf("name" to " 月 ", "userId" to ""), sentForm())
        assertEquals(200, reply.getInt("code"))
        assertEquals("bad", reply.getString("objKey"))
    }
}
