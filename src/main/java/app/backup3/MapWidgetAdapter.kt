/*
 * Routes values from a Flow to a map UI widget, with kind choosing the target: 0 sets the compass
 * rotation state, 1 recolors and refreshes the scale bar, and any other value toggles the scale
 * grid. As a FlowCollector and a FunctionAdapter, it compares and hashes through a function
 * reference to the widget method for its kind.
 */
package app.backup3

import ru.obtavia.domain.models.CameraRotationState
import scalebar.UnitSystem as ScaleUnitMode
import app.ui.helpers.ViewUtils as ThemeColors

import kotlinx.coroutines.flow.FlowCollector

import ru.obtavia.R
import ru.obtavia.app.map.views.MapUIWidget

class MapWidgetAdapter(
    val widget: ru.obtavia.app.map.views.MapUIWidget,
    val kind: Int
) : FlowCollector<Any?>, kotlin.jvm.internal.FunctionAdapter {

    /**
     * Values are cast without checks, so a value of the wrong type for the kind throws
     * ClassCastException when it is emitted.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> widget.setMapCompassRotationState(value as CameraRotationState)
            1 -> {
                val isQrActive = value as Boolean
                val scale = widget.binding.mapScaleWidget

                // Шкала показывает только метры
                scale.unitMode = ScaleUnitMode.METERS_ONLY
                scale.refresh()

                // With isQrActive true the strip uses colorBackground, otherwise textColorPrimary;
                // the halo color comes from the theme helper with the same flag.
                val stripColor = scale.context.resources.getColor(
                    if (isQrActive) R.color.colorBackground else R.color.textColorPrimary,
                    scale.context.theme
                )
                val stripHaloColor = ThemeColors.getThemeTextColor(scale.context, isQrActive)

                // With a null scaleBar, the colors are not set and no redraw is requested, though
                // the unit mode and refresh above have already run.
                scale.scaleBar?.let { scaleBar ->
                    scaleBar.textPaint.color = stripColor
                    scaleBar.strokePaint.color = stripColor
                    scaleBar.haloPaint.color = stripHaloColor
                    scale.invalidate() // Перерисовываем!
                }
            }
            else -> widget.setScaleGridEnabled(value as Boolean)
        }
    }

    override fun equals(other: Any?): Boolean = when (kind) {
        0 -> other is FlowCollector<*> && other is kotlin.jvm.internal.FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
        1 -> other is FlowCollector<*> && other is kotlin.jvm.internal.FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
        else -> other is FlowCollector<*> && other is kotlin.jvm.internal.FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = when (kind) {
        0 -> this.getFunctionDelegate().hashCode()
        1 -> this.getFunctionDelegate().hashCode()
        else -> this.getFunctionDelegate().hashCode()
    }

    /**
     * Each kind returns a fresh reference bound to this widget, and equals and hashCode depend on
     * those references comparing by receiver and method.
     */
    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> kotlin.jvm.internal.AdaptedFunctionReference(2, widget, MapUIWidget::class.java, "setMapCompassRotationState", "setMapCompassRotationState(Lru/obtavia/domain/models/CameraRotationState;)V", 4)
        1 -> kotlin.jvm.internal.AdaptedFunctionReference(2, widget, MapUIWidget::class.java, "updateScaleViewColors", "updateScaleViewColors(Z)V", 4)
        else -> kotlin.jvm.internal.AdaptedFunctionReference(2, widget, MapUIWidget::class.java, "setScaleGridEnabled", "setScaleGridEnabled(Z)V", 4)
    }
}
