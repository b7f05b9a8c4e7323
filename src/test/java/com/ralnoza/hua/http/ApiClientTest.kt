/*
 * Checks ApiClient's request builder against the server prepared by TestSupport.server(). A GET
 * with query parameters and a POST form are each parsed into typed BaseModel replies and delivered
 * on the main thread. A call bound to an activity's lifecycle is disposed when the activity is
 * destroyed, and it delivers nothing afterwards.
 */
package com.ralnoza.hua.http

import android.os.Looper
import app.rx.life.LifecycleBinder
import com.google.gson.reflect.TypeToken
import com.ralnoza.hua.TestSupport
import com.ralnoza.hua.entity.BaikeModel
import com.ralnoza.hua.entity.BaseModel
import com.ralnoza.hua.loginAndVip.ui.LoginIndexActivity
import io.reactivex.rxjava3.functions.Consumer
import net.http.request.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    /**
     * An anonymous TypeToken subclass keeps the generic type, so parseType can build a list of
     * BaikeModel instead of untyped maps.
     */
    private val plants = object : TypeToken<BaseModel<ArrayList<BaikeModel>>>() {}

    @Before
    fun setUp() {
        TestSupport.server()
    }

    @Test
    fun getQueryAndPostFormReachTheServerAndReplyOnMainThread() {
        var page: BaseModel<ArrayList<BaikeModel>>? = null
        var found: BaseModel<ArrayList<BaikeModel>>? = null
        var thread: Thread? = null
        // Page 2 with limit 2 in 观花植物 holds 向日葵 and 茉莉花. The null "absent" parameter must not
        // disturb the query that yields them.
        ApiClient.get("/api/herbal/plants/getPage/title").param("limit", 2).param("page", 2)
            .param("title", "观花植物").param("absent", null)
            .parseType(plants)
            .subscribe(Consumer { page = it; thread = Thread.currentThread() }, Consumer { throw it })
        ApiClient.post("api/herbal/plants/get/new/name").param("name", "芦").param("userId", "api-test")
            .parseType(plants)
            .subscribe(Consumer { found = it }, Consumer { throw it })
        TestSupport.waitUntil { page != null && found != null }

        // The success consumer records the thread it ran on, and that thread must be the main
        // looper's.
        assertEquals(Looper.getMainLooper().thread, thread)
        assertEquals(200, page!!.code)
        assertEquals(listOf("向日葵", "茉莉花"), page!!.data!!.map { it.name })
        assertEquals(listOf("8"), found!!.data!!.map { it.dataId })
    }

    @Test
    fun replyAfterOwnerDestroyedIsDroppedAndCallDisposed() {
        val controller = Robolectric.buildActivity(LoginIndexActivity::class.java).setup()
        var reply: Any? = null
        val call = ApiClient.get("api/herbal/plants/get/group")
            .parseClass(BaseModel::class.java)
            .bindLifecycle(LifecycleBinder.create(controller.get()))
            .subscribe(Consumer { reply = it }, Consumer { reply = it })
        // Destroying the owner must dispose the call at once, before any reply could arrive.
        controller.pause().stop().destroy()
        assertTrue(call.isDisposed)

        // The sleep gives an in-flight reply time to come back, and idling runs anything it
        // posted. reply stays null because neither consumer ran.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(reply)
    }
}
