package app.map.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.location.Location
import androidx.core.graphics.drawable.toBitmap
import app.graphics.DrawableTint
import app.models.MapLatLng
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/** The drawable tinted with the colour (a mutated copy). */
fun Context.tintedDrawable(drawableRes: Int, color: Int): Drawable? = DrawableTint.tinted(this, drawableRes, color)

/** The drawable drawn into a bitmap at its own size, as the Google map's marker icon. */
fun Drawable.toBitmapDescriptor(): BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(toBitmap())

fun Location.toMapLatLng(): MapLatLng = MapLatLng(latitude, longitude)
