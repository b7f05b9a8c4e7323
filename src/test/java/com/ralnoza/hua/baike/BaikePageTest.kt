package com.ralnoza.hua.baike

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.baike.ui.BaikeFragment
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.ralnoza.hua.R
import com.ralnoza.hua.TestSupport
import com.ralnoza.hua.activity.BaiKeDetailActivity
import com.ralnoza.hua.activity.MainActivity
import com.ralnoza.hua.entity.BaikeModel
import com.ralnoza.hua.util.FuncSwitchUtils
import com.ralnoza.hua.view.TabMoreView
import java.net.ServerSocket
import net.http.request.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaikePageTest {

    private fun names(f: BaikeFragment) = f.baiKeAdapter.data.map { it.name }

    private fun row(list: RecyclerView, pos: Int) = list.findViewHolderForAdapterPosition(pos)!!.itemView

    @Test
    fun pageShowsGroupsPagesSwitchesAndOpensDetail() {
        TestSupport.server()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val f = activity.supportFragmentManager.findFragmentById(R.id.main_content) as BaikeFragment
        val view = f.requireView()
        val tabs = view.findViewById<RecyclerView>(R.id.tabs)
        val recy = view.findViewById<RecyclerView>(R.id.recy)

        // groups become the tab row, the first selected, and its page 1 loads
        TestSupport.waitUntil { f.baiKeAdapter.data.isNotEmpty() }
        assertEquals(listOf("观花植物", "观叶植物", "多肉植物"), f.groupAdapter.data)
        assertEquals(listOf("月季", "牡丹", "向日葵", "茉莉花"), names(f))
        TestSupport.waitUntil { tabs.childCount == 3 }
        assertTrue(row(tabs, 0).findViewById<View>(R.id.name).isSelected)

        // each row shows its plant's picture from the server (月季's is plain #c8283c)
        TestSupport.waitUntil { recy.findViewHolderForAdapterPosition(0) != null }
        val img = row(recy, 0).findViewById<ImageView>(R.id.item_img)
        TestSupport.waitUntil { img.drawable is BitmapDrawable }
        assertEquals(Color.parseColor("#c8283c"), (img.drawable as BitmapDrawable).bitmap.getPixel(0, 0))

        // a failed page 2 request undoes the page step, and the footer offers a retry
        val up = ApiClient.baseUrl
        ApiClient.baseUrl = ServerSocket(0).use { "http://127.0.0.1:${it.localPort}/" }
        try {
            recy.scrollToPosition(4)
            TestSupport.waitUntil { f.page == 1 && f.baiKeAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        } finally {
            ApiClient.baseUrl = up
        }

        // a tap on the footer asks for page 2 again; its empty reply ends paging
        row(recy, 4).performClick()
        TestSupport.waitUntil { f.baiKeAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        assertEquals(2, f.page)
        assertEquals(4, f.baiKeAdapter.data.size)

        // a tab click reloads page 1 of that group
        row(tabs, 1).performClick()
        TestSupport.waitUntil { names(f) == listOf("绿萝", "龟背竹", "吊兰") }
        assertEquals(1, f.groupAdapter.selectPosition)

        // the "more" popup lists every tab, the selected one marked; a choice switches group
        view.findViewById<View>(R.id.show_more).performClick()
        TestSupport.waitUntil { true }
        val popup: PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val list = (popup.contentView as TabMoreView).getChildAt(0) as RecyclerView
        TestSupport.waitUntil { list.childCount == 3 }
        assertTrue(row(list, 1).findViewById<View>(R.id.name).isSelected)
        row(list, 2).performClick()
        TestSupport.waitUntil { names(f) == listOf("芦荟", "仙人掌", "玉露") }
        assertEquals(false, popup.isShowing)

        // a plant row opens its detail, counted as one use of "baiKe"
        val before = FuncSwitchUtils.remaining("baiKe")
        TestSupport.waitUntil { recy.findViewHolderForAdapterPosition(1) != null }
        row(recy, 1).performClick()
        TestSupport.waitUntil { true }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BaiKeDetailActivity::class.java.name, intent.component!!.className)
        assertEquals("仙人掌", (intent.getSerializableExtra("baikeModel") as BaikeModel).name)
        assertEquals(before - 1, FuncSwitchUtils.remaining("baiKe"))
    }
}
