package ru.obtavia.app.ui.fragments.point

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.core.view.doOnLayout
import app.models.CoordinateSourceType
import app.models.MapLatLng
import app.point.state.PointFormState
import app.point.ui.RecordPointViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import ru.obtavia.domain.models.Point
import java.util.Locale

/** The check of the typed coordinate: valid, or the field that fails with its value and message. */
sealed class ValidationResult {
    object Valid : ValidationResult()
    data class Invalid(val field: String, val value: String?, val message: String?) : ValidationResult()
}

/** How the coordinate panel shows the typed coordinate. */
enum class PointCoordinateType { VALID, ERROR }

/** Runs [block] when the receiver is true. */
inline fun Boolean.ifTrue(block: () -> Unit) {
    if (this) block()
}

/** The number with [digits] decimals (dot as separator). */
fun Double.formatNumber(digits: Int): String = String.format(Locale.US, "%.${digits}f", this)

/** The typed text as a number with [digits] decimals; text that is no number stays as it is. */
fun String.formatNumber(digits: Int): String =
    replace(',', '.').trim().toDoubleOrNull()?.formatNumber(digits) ?: this

fun Double.isLatitude(): Boolean = this in -90.0..90.0

fun Double.isLongitude(): Boolean = this in -180.0..180.0

/** Runs [action] once the view has been measured and laid out (at once when it already is). */
inline fun <V : View> V.doAfterMeasurement(crossinline action: V.() -> Unit) {
    doOnLayout { action() }
}

/** The ids the helper references. */
val ConstraintHelper.refIds: IntArray get() = referencedIds

/** Takes the views of [ids] out of the helper's references. */
fun ConstraintHelper.removeVirtualReferences(vararg ids: Int) {
    referencedIds = referencedIds.filter { it !in ids }.toIntArray()
}

/** Puts the views of [ids] back into the helper's references (each once). */
fun ConstraintHelper.addVirtualReferences(vararg ids: Int) {
    referencedIds = (referencedIds.toList() + ids.filter { it !in referencedIds }).toIntArray()
}

/** The form with [coordinates] typed in: the custom source chosen with that coordinate. */
fun PointFormState.copy(coordinates: MapLatLng): PointFormState =
    copy(custom = coordinates, coordinateSource = CoordinateSourceType.CUSTOM, customSelected = true)

/**
 * A number typed into the latitude ([isLatitude]) or the longitude field: the custom source at it,
 * its other half the chosen coordinate's, else the [other] field's. Text that is no number changes
 * nothing. Only typing comes here: the form's own write of the field (PointFragment's
 * applyNumberField) does not, so each typed text is taken, whatever it reads.
 */
fun RecordPointViewModel.typeCoordinate(typed: String, other: String, isLatitude: Boolean) {
    val value = typed.replace(',', '.').trim().toDoubleOrNull() ?: return
    val selected = locationFlow.value.selected
    val second = (if (isLatitude) selected?.longitude else selected?.latitude)
        ?: other.replace(',', '.').trim().toDoubleOrNull() ?: return
    formState.update { it.copy(coordinates = if (isLatitude) MapLatLng(value, second) else MapLatLng(second, value)) }
}

/**
 * The typed coordinate checked field by field: latitude first, then longitude. A coordinate not
 * known yet counts as valid (nothing typed to complain about). It comes again once the readable
 * coordinate has changed too, since the screen reads that line's value on each result.
 */
val RecordPointViewModel.fullFormConfig: Flow<ValidationResult>
    get() = combine(latitude, longitude, readableAddress) { lat, lon, _ ->
        when {
            lat != null && !lat.isLatitude() ->
                ValidationResult.Invalid("latitude", lat.toString(), "Latitude must be between -90 and 90")
            lon != null && !lon.isLongitude() ->
                ValidationResult.Invalid("longitude", lon.toString(), "Longitude must be between -180 and 180")
            else -> ValidationResult.Valid
        }
    }

/** A photo of the point as the view model holds it. */
data class PointPhoto(
    val id: String,
    val description: String?,
    val favorite: Boolean,
    val index: Int,
    val time: Long,
    val image: Bitmap?,
    val contentUri: Uri?,
)

/** The point's photos: the one chosen (camera or gallery), if any. */
val RecordPointViewModel.photos: Flow<List<PointPhoto>>
    get() = photoFlow.map { (uri, _) ->
        listOfNotNull(uri?.let {
            PointPhoto(it.toString(), currentPoint?.description, false, 0, currentPoint?.creationDate?.time ?: 0L, null, it)
        })
    }

/** The bitmaps the photo widget works on. */
object BitmapRefinery {
    /** A photo's bitmap (null until decoded) and where it is read from. */
    data class WorkingBitmap(val image: Bitmap?, val contentUri: Uri?)
}

/**
 * A group that shows its content, or a plain grey veil in its place while it has none.
 */
class VeiledGroup(context: Context) : FrameLayout(context) {
    fun show(veilIfNull: Boolean) {
        val empty = childCount == 0
        setBackgroundColor(if (empty && veilIfNull) Color.LTGRAY else Color.TRANSPARENT)
        visibility = VISIBLE
    }
}

/**
 * Puts the stored point's details into [parent]: the holder view [binding] (moved out of the
 * layout's hidden template) shows the point's name and its coordinate, inside a [VeiledGroup].
 */
fun injectHolder(parent: ViewGroup, binding: TextView, data: Point, transferManager: RecordPointViewModel): View {
    (binding.parent as? ViewGroup)?.removeView(binding)
    val address = transferManager.readableAddress.value
    binding.text = if (address != null) "${data.name}\n$address" else data.name
    binding.visibility = View.VISIBLE
    val group = VeiledGroup(parent.context)
    group.addView(binding)
    parent.addView(group)
    return group
}

/** Hands each icon the picker checks to [callback] (a callback of the point screen's glue). */
fun ru.obtavia.app.ui.view.IconPickerView.setOnCheckedChangeListener(callback: app.point.ui.PointFragmentCallback) =
    setOnCheckedChangeListener { icon: app.map.overlay2.IconType -> callback.invoke(icon); Unit }

/** Hands each colour the picker checks to [callback] (a callback of the point screen's glue). */
fun ru.obtavia.app.ui.view.ColorPickerView.setOnCheckedChangeListener(callback: app.point.ui.PointFragmentCallback) =
    setOnCheckedChangeListener { color: app.map.overlay2.MapColor -> callback.invoke(color); Unit }
