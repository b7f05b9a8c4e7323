package com.ralnoza.hua.baike

import com.ralnoza.hua.entity.FlexboxPreCalcConfig
import com.ralnoza.hua.entity.FlexboxPreCalcHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FlexboxPreCalcHelperTest {
    private fun firstRow(tags: List<String>, config: FlexboxPreCalcConfig) =
        FlexboxPreCalcHelper.getFirstRowItemPositions(RuntimeEnvironment.getApplication(), tags, config)

    @Test
    fun firstRowTakesTheTagsThatFit() {
        // 300 px inside the row's paddings; a short tag takes its 100 px least width
        val plain = FlexboxPreCalcConfig(320, 10, 10, 0, 0, 0, 0, 13f, 100)
        assertEquals(listOf(0, 1), firstRow(listOf("a", "b"), plain))
        assertEquals(listOf(0, 1, 2), firstRow(listOf("a", "b", "c", "d"), plain))
        // paddings and margins count: 102 px a tag leaves room for two
        val spaced = FlexboxPreCalcConfig(320, 10, 10, 5, 5, 1, 1, 13f, 100)
        assertEquals(listOf(0, 1), firstRow(listOf("a", "b", "c"), spaced))
        // the text is measured at the given size
        val m = listOf("m".repeat(20), "m".repeat(20))
        assertEquals(listOf(0), firstRow(m, FlexboxPreCalcConfig(320, 10, 10, 0, 0, 0, 0, 13f, 0)))
        assertEquals(listOf(0, 1), firstRow(m, FlexboxPreCalcConfig(320, 10, 10, 0, 0, 0, 0, 6f, 0)))
    }

    @Test
    fun aTagThatDoesNotFitEndsTheFirstRow() {
        val config = FlexboxPreCalcConfig(320, 10, 10, 15, 15, 7, 7, 13f, 0)
        val wide = "植".repeat(40)
        assertEquals(listOf(0), firstRow(listOf("a", wide, "b"), config))
        // as in flexbox, a first tag wider than the row still takes the first row
        assertEquals(listOf(0), firstRow(listOf(wide, "a"), config))
    }
}
