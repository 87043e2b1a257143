package ru.evtatia.sdk.guiCompose.views.form

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors

/** The code input of the form fields (FormFields.DigitsInput) as a plain composable. */
object DigitFields {

    /**
     * A row of length digit cells showing text; each edit goes to onTextChange with the digits typed, at most
     * length of them. The cells' border is the accent color while enabled.
     */
    @Composable
    fun digitCell(text: String, modifier: Modifier, length: Int, enabled: Boolean, onTextChange: (String) -> Unit) {
        val colors = ThemeAccessors.colors
        BasicTextField(
            value = text,
            onValueChange = { value -> onTextChange(value.filter(Char::isDigit).take(length)) },
            modifier = modifier,
            enabled = enabled,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            decorationBox = {
                Row(horizontalArrangement = Arrangement.spacedBy(ThemeAccessors.dimens.spaceS)) {
                    repeat(length) { index ->
                        Box(
                            modifier = Modifier
                                .size(width = 40.dp, height = 48.dp)
                                .border(1.dp, if (enabled) colors.accent.main else colors.divider, RoundedCornerShape(8.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(text = text.getOrNull(index)?.toString() ?: "", style = ThemeAccessors.textStyle.title)
                        }
                    }
                }
            }
        )
    }
}
