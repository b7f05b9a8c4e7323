package com.ralnoza.hua.baike

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralnoza.hua.R
import com.ralnoza.hua.TestSupport
import com.ralnoza.hua.activity.BaiKeDetailActivity
import com.ralnoza.hua.entity.BaikeModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaiKeDetailTest {

    private fun launch(model: BaikeModel): BaiKeDetailActivity {
        // The server must be up before setup, since the activity loads its details while it is
        // being created.
        TestSupport.server()
        val intent = Intent(RuntimeEnvironment.getApplication(), BaiKeDetailActivity::class.java)
            .putExtra("baikeModel", model)
        return Robolectric.buildActivity(BaiKeDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun entriesSplitBetweenTabs() {
        // The name comes straight from the extra, so it is checked before waiting for the server.
        val a = launch(BaikeModel("1", "月季", "Rosa chinensis"))
        assertEquals("Rosa chinensis", a.findViewById<TextView>(R.id.bi_name_tv).text.toString())
        TestSupport.waitUntil { a.detailAdapter.data.isNotEmpty() }
        // The first tab holds only entries of type "0".
        assertEquals(listOf("0", "0"), a.detailAdapter.data.map { it.type })
        val strip = a.findViewById<ViewGroup>(R.id.tabType)
        assertEquals(View.VISIBLE, strip.visibility)
        // a click on the second tab shows the other types
        (strip.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        assertEquals(listOf("1", "2"), a.detailAdapter.data.map { it.type })
    }

    @Test
    fun stripHidesWithoutSecondTabEntries() {
        // An id that has no entries on the server leaves the adapter empty, so the strip goes from
        // visible to GONE.
        val a = launch(BaikeModel("no-such-id", "无"))
        TestSupport.waitUntil { a.findViewById<View>(R.id.tabType).visibility == View.GONE }
        assertEquals(0, a.detailAdapter.data.size)
    }
}
