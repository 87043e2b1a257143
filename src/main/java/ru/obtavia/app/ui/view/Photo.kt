package ru.obtavia.app.ui.view

import android.net.Uri
import ru.obtavia.app.ui.fragments.point.BitmapRefinery

/** A photo as the photo picker shows it. */
data class Photo(
    val id: String,
    val description: String?,
    val favorite: Boolean,
    val index: Int,
    val time: Long,
    val data: BitmapRefinery.WorkingBitmap,
    val contentUri: Uri?,
)
