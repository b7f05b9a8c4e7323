package com.ralnoza.hua.entity

/**
 * How a row of text tags is laid out: the row's width and paddings, each tag's paddings and margins
 * (all px), the tags' text size (sp) and the least width a tag takes (px, 0 for none).
 */
class FlexboxPreCalcConfig(
    val rowWidth: Int,
    val rowPaddingLeft: Int,
    val rowPaddingRight: Int,
    val itemPaddingLeft: Int,
    val itemPaddingRight: Int,
    val itemMarginLeft: Int,
    val itemMarginRight: Int,
    val textSizeSp: Float,
    val itemMinWidth: Int
)
