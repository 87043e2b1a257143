package ru.evtatia.sdk.guiCompose.views.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/** The code input of FormFields as a composable Kotlin can call. */
object DigitFields {

    /** A row of length digit cells showing text; each edit of the digits goes to onTextChange. */
    @Composable
    fun digitCell(text: String, modifier: Modifier, length: Int, enabled: Boolean, onTextChange: (String) -> Unit) =
        FormFields.DigitsInput(text, modifier, length, enabled, onTextChange, currentComposer, 0)
}
