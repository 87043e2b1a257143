package ru.obtavia.app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.models.MapLatLng

/**
 * The point screen's small map: its camera centre and scale, and the coordinates its [adapter]
 * holds, drawn as dots around the centre.
 */
class PointMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** Told when the camera moves. */
    fun interface CameraMoveListener {
        fun onCameraMove(view: PointMapView)
    }

    private val listeners = mutableListOf<CameraMoveListener>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }

    var adapter: PointMapAdapter? = null
        set(value) {
            field?.view = null
            field = value
            value?.view = this
            invalidate()
        }

    var center: MapLatLng? = null
        private set

    /** Pixels per degree. */
    var scale: Float = 20000f

    fun addCameraMoveListener(listener: CameraMoveListener) {
        listeners += listener
    }

    fun moveCamera(target: MapLatLng) {
        center = target
        listeners.forEach { it.onCameraMove(this) }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val c = center ?: return
        val items = adapter?.items ?: return
        for (item in items) {
            val x = width / 2f + ((item.longitude - c.longitude) * scale).toFloat()
            val y = height / 2f - ((item.latitude - c.latitude) * scale).toFloat()
            canvas.drawCircle(x, y, 12f, paint)
        }
    }
}

/** The coordinates a [PointMapView] marks; the camera follows the first one submitted. */
class PointMapAdapter : PointMapView.CameraMoveListener {
    var view: PointMapView? = null
    var items: List<MapLatLng> = emptyList()
        private set

    fun submitCollection(collection: List<MapLatLng>) {
        items = collection
        val first = collection.firstOrNull()
        val v = view ?: return
        if (first != null && first != v.center) v.moveCamera(first) else v.invalidate()
    }

    override fun onCameraMove(view: PointMapView) {
        view.invalidate()
    }
}
