package app.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** The drawable of the resource, null when it cannot be loaded. */
fun Context.drawableFor(drawableRes: Int): Drawable? = ContextCompat.getDrawable(this, drawableRes)
