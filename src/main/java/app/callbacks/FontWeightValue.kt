package app.callbacks

import androidx.compose.ui.text.font.FontWeight

/** The weight number of a FontWeight (100 to 1000), as the font matching of CallbackDispatcher 18 reads it. */
internal val FontWeight.value: Int
    get() = weight
