/*
 * Robolectric tests that attach adapters, a data binding and a banner view to a HistActivity, lay
 * them out at a fixed size, and then check the visibility, selection, text and images of the bound
 * rows. JUnit makes a new instance for each test, so each test gets a fresh host activity. The
 * list helper attaches an adapter and runs one layout pass, and row reads a bound row back. After
 * each change to an adapter, the test runs the layout again so the rows are rebound before they
 * are read.
 */
package com.ralnoza.hua.misc

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BadgeIconAdapter
import app.adapter.ExpandableGroupAdapter
import app.adapter.VipGoodsAdapter2
import app.databinding.RecyclerPageBinding
import app.expandable.holder.ExpandableViewHolder
import com.ralnoza.hua.R
import com.ralnoza.hua.activity.HistActivity
import com.ralnoza.hua.entity.CmGroupEntity
import com.ralnoza.hua.loginAndVip.model.VipGoodsModel
import com.ralnoza.hua.view.VipPrivilegeDetailsView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    private val host = Robolectric.buildActivity(HistActivity::class.java).setup().get()

    private fun layOut(view: View) {
        // Exact specs of 1080 by 4000 give a pass large enough to bind every row of these short
        // lists. Without a pass, RecyclerView creates no view holders and row would fail.
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 4000)
    }

    private fun list(adapter: RecyclerView.Adapter<*>) = RecyclerView(host).apply {
        layoutManager = LinearLayoutManager(host)
        this.adapter = adapter
        layOut(this)
    }

    /**
     * The !! throws when the position has no bound holder, for example when no layout has run or
     * the row lies beyond the 4000-pixel height.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun badgeShowsTheCountCappedAt99OnlyOnTheChatIcon() {
        val adapter = BadgeIconAdapter(mutableListOf(R.drawable.bg_vip_price, R.mipmap.im_chat))
        val rv = list(adapter)
        fun badge(position: Int) = rv.row(position).findViewById<TextView>(R.id.msgNum)
        // No count has been set yet, so even the chat icon's badge starts hidden.
        assertEquals(View.GONE, badge(1).visibility)

        adapter.setBadgeCount(5)
        layOut(rv)
        assertEquals(View.VISIBLE, badge(1).visibility)
        assertEquals("5", badge(1).text.toString())
        // Position 0 holds bg_vip_price, not im_chat, so its badge stays hidden while the count is
        // 5.
        assertEquals(View.GONE, badge(0).visibility)

        adapter.setBadgeCount(120)
        layOut(rv)
        // 120 is above 99, so the badge shows the capped text instead of the number.
        assertEquals("99+", badge(1).text.toString())

        adapter.setBadgeCount(0)
        layOut(rv)
        // A count of 0 hides the badge again rather than showing "0".
        assertEquals(View.GONE, badge(1).visibility)
    }

    @Test
    fun vipGoodsMarkTheSelectedRowAndStrikeTheOriginalPrice() {
        val adapter = VipGoodsAdapter2()
        adapter.setList(listOf(
            VipGoodsModel(productPrice = "68", productOriginalPrice = "128", paperWork = "推荐", accName = "12个月"),
            VipGoodsModel(productPrice = "18", accName = "1个月"),
        ))
        val rv = list(adapter)
        fun selected(position: Int) = rv.row(position).findViewById<View>(R.id.layout).isSelected
        // No selection was set, so row 0 starts out selected.
        assertTrue(selected(0))
        assertFalse(selected(1))
        val price2 = rv.row(0).findViewById<TextView>(R.id.price2)
        assertEquals("¥128", price2.text.toString())
        // Only the first model has productOriginalPrice, and its row shows that price with a ¥
        // prefix and the strike-through paint flag.
        assertNotEquals(0, price2.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG)

        adapter.setSelectPosition(1)
        layOut(rv)
        assertFalse(selected(0))
        assertTrue(selected(1))
        assertTrue(rv.row(1).findViewById<View>(R.id.price).isSelected)
    }

    class Group(val name: String, children: ArrayList<String>?) : CmGroupEntity(children)

    @Test
    fun expandableAdapterLaysOutEachGroupThenItsChildren() {
        val groups = listOf(Group("A", arrayListOf("a1", "a2")), Group("B", null), Group("C", arrayListOf("c1")))
        val adapter = object : ExpandableGroupAdapter<Group, String>(host, groups, 0, 0) {
            // Both bind methods cast itemView to TextView, so this test relies on the adapter
            // giving plain TextView rows for layout ids of 0.
            override fun bindGroup(holder: ExpandableViewHolder, item: Group, position: Int) {
                (holder.itemView as TextView).text = item.name
            }

            override fun bindChild(holder: ExpandableViewHolder, item: String, groupPosition: Int, childPosition: Int) {
                (holder.itemView as TextView).text = "$groupPosition:$childPosition:$item"
            }
        }
        /**
         * Group B was built with null children, and it counts as having 0 children rather than
         * failing.
         */
        assertEquals(0, adapter.getChildCount(1))
        val rv = list(adapter)
        val texts = (0 until adapter.itemCount).map { (rv.row(it) as TextView).text.toString() }
        /**
         * The rows are flattened as each group followed by its children: A, a1, a2, B, C, c1,
         * which is 6 rows. Each child row carries its group index and child index, and B adds only
         * its own row.
         */
        assertEquals(listOf("A", "0:0:a1", "0:1:a2", "B", "C", "2:0:c1"), texts)
        assertNotNull(rv.row(0).background)
        /**
         * Group rows get a background and child rows don't.
         */
        assertNull(rv.row(1).background)
    }

    @Test
    fun recyclerPageBindingMapsItsViewsAndClearsPendingBindings() {
        val root = LayoutInflater.from(host).inflate(R.layout.recycler_page, null)
        val binding = RecyclerPageBinding(null, root)
        assertSame(root, binding.mboundView0)
        assertSame(root.findViewById(R.id.mSwipeRefreshLayout), binding.mSwipeRefreshLayout)
        assertSame(root.findViewById(R.id.mRecyclerView), binding.mRecyclerView)
        // The binding stores itself as the root's tag.
        assertSame(binding, root.tag)
        // A binding has pending bindings right after it is made, and executePendingBindings clears
        // them.
        assertTrue(binding.hasPendingBindings())
        binding.executePendingBindings()
        assertFalse(binding.hasPendingBindings())
    }

    @Test
    fun privilegeBannerBindsEachCardsImage() {
        val banner = VipPrivilegeDetailsView(host)
        host.setContentView(banner)
        banner.initData()
        val cards = listOf(
            R.drawable.ensure_privilege_plant, R.drawable.ensure_privilege_animal, R.drawable.ensure_privilege_fruit,
            R.drawable.ensure_privilege_common, R.drawable.ensure_rrivilege_food, R.drawable.ensure_privilege_car,
            R.drawable.ensure_privilege_landmark, R.drawable.ensure_privilege_logo, R.drawable.ensure_privilege_ocr,
        )
        // ViewPager2 keeps its pages in a RecyclerView, its first child, so the pages are read
        // back through row.
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        cards.forEachIndexed { index, card ->
            banner.setCurrentItem(index, false)
            banner.refreshData(index)
            layOut(banner)
            val image = pages.row(index).findViewById<ImageView>(R.id.image)
            assertEquals(card, shadowOf(image.drawable).createdFromResId)
        }
    }
}
