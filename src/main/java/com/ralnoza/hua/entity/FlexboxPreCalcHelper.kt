package com.ralnoza.hua.entity

import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import app.common.utils.display.ScreenUtils
import kotlin.math.ceil
import kotlin.math.max

/** Works out, before layout, which text tags a wrapping flexbox row puts on its first row. */
object FlexboxPreCalcHelper {

    fun getScreenWidthPx(context: Context): Int = ScreenUtils.getScreenWidth(context)

    fun dp2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Positions of the tags on the first row: tags are added while their widths (text, paddings,
     * margins) fit in the row; the first tag that doesn't fit starts the second row. As in flexbox,
     * the first tag takes the first row even when it is wider than the row.
     */
    fun getFirstRowItemPositions(context: Context, tags: List<String>, config: FlexboxPreCalcConfig): List<Int> {
        val paint = Paint()
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, config.textSizeSp, context.resources.displayMetrics
        )
        val rowWidth = config.rowWidth - config.rowPaddingLeft - config.rowPaddingRight
        val positions = ArrayList<Int>()
        var used = 0
        for (i in tags.indices) {
            val textWidth = ceil(paint.measureText(tags[i])).toInt()
            val width = max(textWidth + config.itemPaddingLeft + config.itemPaddingRight, config.itemMinWidth) +
                    config.itemMarginLeft + config.itemMarginRight
            if (used + width > rowWidth && positions.isNotEmpty()) {
                break
            }
            used += width
            positions.add(i)
        }
        return positions
    }
}
