package ru.obtavia.app.ui.view

// The point screen's names for the photo picker's listeners. Each setter hands the callback to the
// widget's own listener field; the getters have nothing to give back.

/** Called with the photo's image when the picker's value changes. */
var PhotoPickerWidget.onSave: ((String) -> Any?)?
    get() = null
    set(value) { onValueChangeListener = value }

/** Called when the camera is asked for (the camera button). */
var PhotoPickerWidget.onRequestCamera: (() -> Any?)?
    get() = null
    set(value) { onCameraListener = value }

/** Called when the gallery is asked for (the gallery button). */
var PhotoPickerWidget.onRequestGallery: (() -> Any?)?
    get() = null
    set(value) { onGalleryListener = value }

/** Called once the shown photo is cleared (its delete button): the point's photo goes too. */
var PhotoPickerWidget.onOpenPhotos: (() -> Any?)?
    get() = null
    set(value) { onClearListener = value }

/** Called when the photo is deleted. */
var PhotoPickerWidget.onDelete: (() -> Unit)?
    get() = null
    set(value) { onDeleteListener = value }

/** Shows the first photo of [photos], or clears the picker when there is none. */
fun PhotoPickerWidget.submitList(photos: List<Photo>) {
    val uri = photos.firstOrNull()?.contentUri
    if (uri != null) setPointPhoto(uri) else PhotoPickerWidget.clearPointImage(this)
}
