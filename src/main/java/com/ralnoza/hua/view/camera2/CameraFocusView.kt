package com.ralnoza.hua.view.camera2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Draws the focus square around the point the user touched on the camera preview.
 */
class CameraFocusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    /** The square being shown, null while none is. */
    private var focusRect: RectF? = null

    fun setTouchFoucusRect(x: Float, y: Float) {
        val half = 40 * resources.displayMetrics.density
        focusRect = RectF(x - half, y - half, x + half, y + half)
        invalidate()
    }

    fun disDrawTouchFocusRect() {
        focusRect = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        focusRect?.let { canvas.drawRect(it, paint) }
    }
}
