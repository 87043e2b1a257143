package app.coordinates

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.EditText
import app.ui.helpers.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.koin.java.KoinJavaComponent

/*
 * The actions of the coordinates converter dialog (CoordinatesConverterDialog) on its view model's
 * state: the hemispheres, the format, the degree/minute/second texts as (latitude, longitude) pairs.
 */

/** Flips the hemisphere of the latitude (0: N <-> S) or of the longitude (1: E <-> W). */
fun CoordinatesConverterViewModel.onHemisphereClick(axis: Int) {
    val directions = hemispheres.value as CardinalDirections
    if (axis == 0) {
        setLatHemisphere(if (directions.cardinalDirectionsLat == LatitudeDirection.N) LatitudeDirection.S else LatitudeDirection.N)
    } else {
        setLonHemisphere(if (directions.cardinalDirectionsLng == LongitudeDirection.E) LongitudeDirection.W else LongitudeDirection.E)
    }
}

/** Latitude and longitude change places in every field. */
@Suppress("UNCHECKED_CAST")
fun CoordinatesConverterViewModel.swapCoordinates() {
    for (input in listOf(degreesInput, minutesInput, secondsInput)) {
        val pair = input.value as Pair<String, String>
        input.value = Pair(pair.second, pair.first)
    }
}

/** Empties every field. */
@Suppress("UNCHECKED_CAST")
fun CoordinatesConverterViewModel.clearCoordinates() {
    for (input in listOf(degreesInput, minutesInput, secondsInput)) {
        input.value = Pair("", "")
    }
}

/** The entered coordinates as decimal degrees, "latitude, longitude", whenever a field, the format or a hemisphere changes. */
val CoordinatesConverterViewModel.converterStateFlow: Flow<String>
    get() = combine(listOf<Flow<Any?>>(degreesFlow, minutesFlow, secondsFlow, hemispacesFlow, formatFlow)) {
        toCoordinates()?.let { "${it.latitude}, ${it.longitude}" } ?: ""
    }

/** Puts the field's text on the clipboard. */
fun CoordinatesConverterViewModel.copyToClipboard(field: EditText) {
    ViewUtils.copyToClipboard(field.context, field.text.toString(), "coordinates")
}

/** Shares the field's text as plain text through the system's chooser. */
fun CoordinatesConverterViewModel.shareResult(field: EditText) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, field.text.toString())
    field.context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Hands the clipboard's text to [onPaste]; nothing happens when the clipboard holds none. */
fun CoordinatesConverterViewModel.pasteFromClipboard(onPaste: (String) -> Unit) {
    val context = KoinJavaComponent.get<Context>(Context::class.java)
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip: ClipData = clipboard.primaryClip ?: return
    if (clip.itemCount == 0) return
    val text = clip.getItemAt(0).coerceToText(context)?.toString() ?: return
    onPaste(text)
}
