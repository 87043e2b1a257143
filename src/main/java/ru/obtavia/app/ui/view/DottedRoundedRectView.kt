/*
 * Draws a filled rounded rectangle with a stroke only around its four corners. Each corner gets an
 * arc plus a short straight stub along both adjacent sides, and the middle of every side is left
 * unstroked. onSizeChanged computes the inset stroke rectangle and the four square arc bounds, so
 * the view must be laid out before it draws. onDraw rebuilds one path from these each frame. The
 * fill color can be changed at runtime, while the stroke color comes from the theme.
 */
package ru.obtavia.app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import ru.obtavia.R

class DottedRoundedRectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The radius is 5dp in pixels, and each stub runs one more radius (cornerPadding) past the
     * arc. At density 2 the radius is 10px, so each corner's stroke reaches 20px along each side.
     */
    private val cornerRadius = resources.displayMetrics.density * 5
    private val cornerPadding = cornerRadius

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density * 2
        color = resources.getColor(R.color.textColorPrimary, context.theme)
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * The stroke is centred on the path, so the rectangle is inset by half its width to keep the
     * whole stroke inside the view.
     */
    private val strokeHalfWidth = strokePaint.strokeWidth / 2
    private val strokeRect = RectF()

    private val topLeftCorner = RectF()
    private val topRightCorner = RectF()
    private val bottomLeftCorner = RectF()
    private val bottomRightCorner = RectF()

    private val outlinePath = Path()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        strokeRect.set(
            strokeHalfWidth,
            strokeHalfWidth,
            w - strokeHalfWidth,
            h - strokeHalfWidth
        )

        // Each arc's bounds are a square of twice the radius in the matching corner of strokeRect.
        // For example, width 100 with a 4px stroke gives a strokeRect from 2 to 98; with a 10px
        // radius, the top-left bounds span 2 to 22.
        val arcSize = cornerRadius * 2

        topLeftCorner.set(
            strokeRect.left,
            strokeRect.top,
            strokeRect.left + arcSize,
            strokeRect.top + arcSize
        )

        topRightCorner.set(
            strokeRect.right - arcSize,
            strokeRect.top,
            strokeRect.right,
            strokeRect.top + arcSize
        )

        bottomLeftCorner.set(
            strokeRect.left,
            strokeRect.bottom - arcSize,
            strokeRect.left + arcSize,
            strokeRect.bottom
        )

        bottomRightCorner.set(
            strokeRect.right - arcSize,
            strokeRect.bottom - arcSize,
            strokeRect.right,
            strokeRect.bottom
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, fillPaint)

        // The four corners are separate subpaths started with moveTo, which leaves gaps along each
        // side. With forceMoveTo false, arcTo joins the arc's start to the current point with a
        // line. Angles run clockwise on screen: 180 to 270 is top-left, 270 to 360 top-right, 0 to
        // 90 bottom-right and 90 to 180 bottom-left. If a side is shorter than four radii, the
        // stubs from neighbouring corners overlap.
        outlinePath.reset()

        with(strokeRect) {
            outlinePath.moveTo(left, top + cornerRadius + cornerPadding)
            outlinePath.lineTo(left, top + cornerRadius)
            outlinePath.arcTo(topLeftCorner, 180f, 90f, false)
            outlinePath.lineTo(left + cornerRadius + cornerPadding, top)

            outlinePath.moveTo(right - cornerRadius, top)
            outlinePath.lineTo(right - cornerRadius - cornerPadding, top)
            outlinePath.arcTo(topRightCorner, 270f, 90f, false)
            outlinePath.lineTo(right, top + cornerRadius + cornerPadding)

            outlinePath.moveTo(right, bottom - cornerRadius - cornerPadding)
            outlinePath.lineTo(right, bottom - cornerRadius)
            outlinePath.arcTo(bottomRightCorner, 0f, 90f, false)
            outlinePath.lineTo(right - cornerRadius - cornerPadding, bottom)

            outlinePath.moveTo(left + cornerRadius + cornerPadding, bottom)
            outlinePath.lineTo(left + cornerRadius, bottom)
            outlinePath.arcTo(bottomLeftCorner, 90f, 90f, false)
            outlinePath.lineTo(left, bottom - cornerRadius - cornerPadding)
        }

        canvas.drawPath(outlinePath, strokePaint)
    }

    fun setFillColor(color: Int) {
        // Only the fill changes; invalidate triggers a redraw.
        fillPaint.color = color
        invalidate()
    }

}
