/*
 * Drives SearchActivity end to end under Robolectric against the server prepared by
 * TestSupport.server(). Each test logs in a fresh user, so the search history starts empty. A
 * query is typed into search_ed and sent with the to_search button. Replies come back
 * asynchronously, so the tests poll TestSupport.waitUntil until the result adapter and the history
 * adapter show them. The second test seeds eleven searches through the API before launching. It
 * then checks that the history collapses to the tags that fit on one row plus a toggle entry, and
 * that clicking the toggle expands it.
 */
package com.ralnoza.hua.baike

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.vip.common.UserManager
import com.ralnoza.hua.R
import com.ralnoza.hua.TestSupport
import com.ralnoza.hua.activity.BaiKeDetailActivity
import com.ralnoza.hua.activity.SearchActivity
import com.ralnoza.hua.entity.BaseModel
import com.ralnoza.hua.loginAndVip.model.User
import net.http.request.ApiClient
import io.reactivex.rxjava3.functions.Consumer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchTest {
    /**
     * The System.nanoTime() suffix gives each test instance its own user id. The history is kept
     * per userId, so a fixed id would let one test's searches show up in the other test's history
     * assertions.
     */
    private val user = "s" + System.nanoTime()

    @Before
    fun setUp() {
        TestSupport.server()
        // Logging in happens before launch because the history belongs to this user; the seeding
        // calls in the second test pass the same id as userId.
        UserManager.getInstance().login(User(user, "t", "T"))
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and adapters exist
     * by the time get() returns it.
     */
    private fun launch() = Robolectric.buildActivity(SearchActivity::class.java).setup().get()

    private fun click(a: SearchActivity, id: Int) {
        Thread.sleep(250) // past the 200 ms click guard (it reads the real clock)
        a.findViewById<View>(id).performClick()
    }

    private fun search(a: SearchActivity, text: String) {
        a.findViewById<EditText>(R.id.search_ed).setText(text)
        click(a, R.id.to_search)
    }

    private fun shown(a: SearchActivity, id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * A depth-first search of the view tree. It returns v itself when v is a TextView whose text
     * equals the given string. Otherwise it returns the first match among v's children, or null
     * when v is not a ViewGroup or nothing matches. It finds the confirm button of the popup by
     * its label, since no id is used for it here.
     */
    private fun find(v: View, text: String): View? = if (v is TextView && v.text == text) v
    else (0 until ((v as? ViewGroup)?.childCount ?: 0)).firstNotNullOfOrNull { find((v as ViewGroup).getChildAt(it), text) }

    @Test
    fun searchFindsRefusesRecordsAndClears() {
        val a = launch()
        // an empty field shows the toast and sends nothing
        click(a, R.id.to_search)
        assertEquals("请输入您要搜索的内容", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())

        search(a, "萝")
        // Two things must hold: the suggestion panel inc_search is hidden and the result adapter
        // has data. Checking only the panel could pass before the reply has filled the list.
        TestSupport.waitUntil { !shown(a, R.id.inc_search) && a.resultAdapter.data.isNotEmpty() }
        assertEquals(listOf("绿萝"), a.resultAdapter.data.map { it.name })
        // a history of one search shows that one tag
        TestSupport.waitUntil { a.histAdapter.data == listOf("萝") }
        search(a, "仙人掌")
        TestSupport.waitUntil { a.resultAdapter.data.map { it.name } == listOf("仙人掌") }

        // a result opens its detail
        val list = a.findViewById<RecyclerView>(R.id.recy)
        // The row count is awaited separately from the adapter data because rows are laid out only
        // after the adapter changes.
        TestSupport.waitUntil { list.childCount == 1 }
        list.getChildAt(0).performClick()
        // A condition that already holds makes waitUntil return after a single pass. This only
        // lets the click's queued work run before the started intent is read.
        TestSupport.waitUntil { true }
        // nextStartedActivity pops the most recent intent that the shadow activity recorded. Its
        // component must name the detail screen.
        assertEquals(BaiKeDetailActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)

        // a search that finds nothing shows the empty view and no rows
        search(a, "萝卜")
        // A query for 萝卜 finds no plants. The empty view shows and the adapter empties, while the
        // laid-out rows disappear only after a later layout, hence the separate wait.
        TestSupport.waitUntil { shown(a, R.id.empty_view) }
        assertEquals(0, a.resultAdapter.data.size)
        TestSupport.waitUntil { list.childCount == 0 }

        // emptying the field shows the panel again, with the searches in the history
        a.findViewById<EditText>(R.id.search_ed).setText("")
        // The history is newest first: 萝卜, then 仙人掌, then 萝. The first tap on an empty field added
        // nothing.
        TestSupport.waitUntil { a.histAdapter.data == listOf("萝卜", "仙人掌", "萝") }
        assertTrue(shown(a, R.id.inc_search) && shown(a, R.id.search_hist_rl))

        // clear_tv asks first; confirming deletes the history
        click(a, R.id.clear_tv)
        // The confirmation shown by clear_tv is a PopupWindow, not a dialog, so it is fetched from
        // the shadow application and its 确定 button is found by text.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        find(popup.contentView, "确定")!!.performClick()
        TestSupport.waitUntil { !shown(a, R.id.search_hist_rl) }
        assertEquals(0, a.histAdapter.data.size)
    }

    @Test
    fun longHistoryCollapsesToFirstRowAndExpands() {
        val names = (1..11).map { "植物$it" }
        var answered = 0
        // The searches are posted one at a time, and each waits for its reply before the next is
        // sent, so the server stores them in a known order. The error consumer ignores failures,
        // so a failed call leaves answered short and its wait never succeeds.
        names.forEachIndexed { i, name ->
            ApiClient.post("api/herbal/plants/get/new/name").param("name", name).param("userId", user)
                .parseClass(BaseModel::class.java).subscribe(Consumer { answered++ }, Consumer { })
            TestSupport.waitUntil { answered == i + 1 }
        }
        val a = launch()
        val rv = a.findViewById<RecyclerView>(R.id.hist_search_tagview)
        // Waits until the history has arrived and every adapter entry has a laid-out child, so the
        // row checks below see the final layout.
        TestSupport.waitUntil { a.histAdapter.data.isNotEmpty() && rv.childCount == a.histAdapter.data.size }
        // historyList holds the whole history, newest first, which is the seeded names reversed.
        assertEquals(names.reversed(), a.historyList)
        val collapsed = a.histAdapter.data
        // first-row tags in the server's order, then the toggle, all on the first row
        assertEquals("", collapsed.last())
        assertTrue(collapsed.size in 2 until names.size)
        assertEquals(names.reversed().take(collapsed.size - 1), collapsed.dropLast(1))
        // A child whose top lies above the first child's bottom shares the first row, so this
        // checks that every tag and the toggle fit on that row.
        assertTrue((0 until rv.childCount).all { rv.getChildAt(it).top < rv.getChildAt(0).bottom })

        // The last child is the toggle, the entry whose text is the empty string.
        rv.getChildAt(collapsed.size - 1).performClick()
        // Once expanded, the list shows all eleven tags plus the toggle at the end, twelve
        // children in all.
        TestSupport.waitUntil { rv.childCount == names.size + 1 }
        assertEquals(names.reversed() + "", a.histAdapter.data)
        // the measured first row is the laid-out one (plus the tag the toggle displaced)
        val firstRow = (0 until rv.childCount).count { rv.getChildAt(it).top < rv.getChildAt(0).bottom }
        // In the collapsed list the toggle takes a tag's place on the first row. The expanded
        // first row therefore holds as many tags as were shown collapsed, or one more. For
        // example, a collapsed list of 4 tags plus the toggle expands to a first row of 4 or 5
        // tags.
        assertTrue(firstRow - (collapsed.size - 1) in 0..1)
    }
}
