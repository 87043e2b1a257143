/*
 * Draws a square grid centred on the view, with gridStep pixels between lines. It first draws one
 * vertical and one horizontal line through the centre, then steps outward in all four directions
 * until it reaches each edge. For example, a width of 500 and a step of 100 give vertical lines at
 * x = 50, 150, 250, 350 and 450. The step is expected to be positive.
 */
package ru.obtavia.app.map.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ru.obtavia.R

class ScaleGridWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Lines are 1 pixel wide, in the colour taken from the scaleGridColor resource.
     */
    val gridPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.scaleGridColor)
        strokeWidth = 1f
    }

    /**
     * Assigning a new step does not call invalidate, so the change shows only on the next redraw.
     */
    var gridStep = 100f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = width / 2f
        val centerY = height / 2f

        // Вертикальная линия, проходящая через центр
        canvas.drawLine(centerX, 0f, centerX, height.toFloat(), gridPaint)

        // Горизонтальная линия, проходящая через центр
        canvas.drawLine(0f, centerY, width.toFloat(), centerY, gridPaint)

        // Вертикальные линии правее центра
        var currentX = centerX + gridStep
        // The strict comparisons against the edges leave out any line that would fall exactly on
        // the border or beyond it.
        while (currentX < width) {
            canvas.drawLine(currentX, 0f, currentX, height.toFloat(), gridPaint)
            currentX += gridStep
        }

        // Вертикальные линии левее центра
        currentX = centerX - gridStep
        while (currentX > 0) {
            canvas.drawLine(currentX, 0f, currentX, height.toFloat(), gridPaint)
            currentX -= gridStep
        }

        // Горизонтальные линии ниже центра
        var currentY = centerY + gridStep
        while (currentY < height) {
            canvas.drawLine(0f, currentY, width.toFloat(), currentY, gridPaint)
            currentY += gridStep
        }

        // Горизонтальные линии выше центра
        currentY = centerY - gridStep
        while (currentY > 0) {
            canvas.drawLine(0f, currentY, width.toFloat(), currentY, gridPaint)
            currentY -= gridStep
        }
    }
}
