/*
 * Draws a bar split into equal-width vertical stripes, one per color in list order, each filling
 * the full height.
 */
package ru.obtavia.app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class PaletteView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var colors: List<Int> = emptyList()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no colors, nothing is drawn over the background.
        if (colors.isEmpty()) return

        // For example, width 300 and three colors give stripes 100px wide starting at 0, 100 and
        // 200.
        val segmentWidth = width.toFloat() / colors.size
        val segmentHeight = height.toFloat()

        colors.forEachIndexed { index, color ->
            paint.color = color
            val left = index * segmentWidth
            canvas.drawRect(left, 0f, left + segmentWidth, segmentHeight, paint)
        }
    }

    fun setColors(colors: List<Int>) {
        this.colors = colors
        invalidate()
    }
}
