package ru.obtavia.app.map.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ru.obtavia.R
import scalebar.ScaleBarCalculator
import scalebar.ScaleBarPainter
import scalebar.UnitSystem

/**
 * The map's scale bar: a bar of a round distance (metres, miles or both, by [unitMode]) at most
 * the view's width long, with its label above it. [calculator] holds the camera's zoom and latitude
 * (or a ground resolution), [scaleBar] the paints; the bar is drawn again on each change.
 */
class MapScaleWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var unitMode: UnitSystem = UnitSystem.METERS_ONLY

    /** Map tiles are drawn at the display's density, so one screen pixel covers 1/density of a tile pixel. */
    var calculator: ScaleBarCalculator? = ScaleBarCalculator(resources.displayMetrics.density)

    var scaleBar: ScaleBarPainter? = ScaleBarPainter(
        ContextCompat.getColor(context, R.color.textColorPrimary),
        12 * resources.displayMetrics.scaledDensity,
        resources.displayMetrics.density,
        resources.displayMetrics.density,
        true,
        true,
    )

    /** Applies a new [unitMode] (the painter measures its labels by it) and redraws. */
    fun refresh() {
        scaleBar?.let { painter ->
            painter.metric = unitMode != UnitSystem.MILES_ONLY
            painter.updateMetrics()
        }
        invalidate()
    }

    /**
     * The metres one pixel of the view covers, as [calculator] works its metric bar out: the ground
     * resolution the map sent, else the camera's zoom and latitude; null while neither is known.
     */
    fun metersPerPixel(): Double? = calculator?.distancePerPixel(true)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val painter = scaleBar ?: return
        val calc = calculator ?: return
        calc.stepIndex = width - paddingLeft - paddingRight
        var top = paddingTop.toFloat()
        if (unitMode != UnitSystem.MILES_ONLY) top = drawBar(canvas, painter, calc, true, top)
        if (unitMode != UnitSystem.METERS_ONLY) drawBar(canvas, painter, calc, false, top)
    }

    /** Draws one bar with its label from [top] down (halo first) and gives the top of the next one. */
    private fun drawBar(canvas: Canvas, painter: ScaleBarPainter, calc: ScaleBarCalculator, metric: Boolean, top: Float): Float {
        val segment = calc.buildSegment(metric) ?: return top
        val label = segment.label as String
        val left = paddingLeft + painter.strokeWidth
        val right = left + segment.lastValue
        val baseline = top + painter.textHeight
        val barY = top + painter.baselineOffset
        val tick = painter.textHeight / 2
        canvas.drawText(label, left, baseline, painter.haloPaint)
        canvas.drawText(label, left, baseline, painter.textPaint)
        for (paint in listOf(painter.haloPaint, painter.strokePaint)) {
            canvas.drawLine(left, barY, right, barY, paint)
            canvas.drawLine(left, barY - tick, left, barY, paint)
            canvas.drawLine(right, barY - tick, right, barY, paint)
        }
        return barY + painter.strokeWidth + painter.textHeight / 2
    }
}
