/*
 * All the public button composables below only pick a ButtonKind and forward to the private
 * SdkButton, so look and behaviour change in one place. The filled and ghost kinds are drawn by
 * Material's Button and the flat kind by TextButton, with colors read from ThemeAccessors on every
 * composition. ShowDialogButton, FlatButton and ResendButton take no progress argument and always
 * pass false.
 */
package ru.evtatia.sdk.kassa.payments.api

import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors

/**
 * The SDK's buttons. A primary button is filled with the accent color, a secondary one is the
 * accent's ghost shade with accent text, a flat one is accent text alone. While isProgress the
 * label gives way to a spinner and clicks are ignored.
 */
private enum class ButtonKind { PRIMARY, SECONDARY, FLAT }

@Composable
private fun SdkButton(
    kind: ButtonKind,
    text: String,
    modifier: Modifier,
    enabled: Boolean,
    isProgress: Boolean,
    onClick: () -> Unit
) {
    // Read inside the composable so that a theme change recomposes every button with the new
    // accent colors.
    val theme = ThemeAccessors.colors.palette.theme
    val disabledText = ThemeAccessors.colors.type.disabled
    // While in progress the Material button stays enabled, so it keeps its normal colors and only
    // the click wrapper drops taps. For example, enabled=true with isProgress=true gives
    // clickable=false: a spinner is shown, the fill is not greyed, and onClick is never called.
    val clickable = enabled && !isProgress
    // One content lambda serves both branches: white sits on the filled primary, and the accent
    // tint sits on the ghost and flat backgrounds.
    val content: @Composable () -> Unit = {
        val labelColor = if (kind == ButtonKind.PRIMARY) Color.White else theme.tint
        if (isProgress) {
            // The spinner takes the label color and ignores enabled, so a disabled button in
            // progress still shows a white or tint spinner.
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = labelColor, strokeWidth = 2.dp)
        } else {
            // A disabled label switches to the theme's disabled text color. The background is
            // handled separately in buttonColors.
            Text(text = text, style = ThemeAccessors.textStyle.buttonText, color = if (enabled) labelColor else disabledText)
        }
    }
    when (kind) {
        // Fully qualified because this package declares its own Button composable, which would
        // otherwise shadow Material's. elevation=null removes the shadow, and a disabled primary
        // falls back to the ghost background.
        ButtonKind.PRIMARY, ButtonKind.SECONDARY -> androidx.compose.material.Button(
            onClick = { if (clickable) onClick() },
            modifier = modifier,
            enabled = enabled,
            elevation = null,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = if (kind == ButtonKind.PRIMARY) theme.tint else theme.tintGhost,
                disabledBackgroundColor = theme.tintGhost
            )
        ) { content() }
        // TextButton keeps its default colors; the text color comes from content.
        ButtonKind.FLAT -> TextButton(onClick = { if (clickable) onClick() }, modifier = modifier, enabled = enabled) { content() }
    }
}

@Composable
fun PrimaryButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, isProgress: Boolean = false, onClick: () -> Unit) =
    SdkButton(ButtonKind.PRIMARY, text, modifier, enabled, isProgress, onClick)

/** The primary button under the names some screens use. */
@Composable
fun ActionButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, isProgress: Boolean = false, onClick: () -> Unit) =
    SdkButton(ButtonKind.PRIMARY, text, modifier, enabled, isProgress, onClick)

@Composable
fun SubmitButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, isProgress: Boolean = false, onClick: () -> Unit) =
    SdkButton(ButtonKind.PRIMARY, text, modifier, enabled, isProgress, onClick)

/**
 * Its name shadows androidx.compose.material.Button for callers that import this package.
 */
@Composable
fun Button(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, isProgress: Boolean = false, onClick: () -> Unit) =
    SdkButton(ButtonKind.PRIMARY, text, modifier, enabled, isProgress, onClick)

@Composable
fun ButtonHolder(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, isProgress: Boolean = false, onClick: () -> Unit) =
    SdkButton(ButtonKind.PRIMARY, text, modifier, enabled, isProgress, onClick)

@Composable
fun SimpleButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, isProgress: Boolean = false, onClick: () -> Unit) =
    SdkButton(ButtonKind.PRIMARY, text, modifier, enabled, isProgress, onClick)

/**
 * There is no progress state here: isProgress is always false.
 */
@Composable
fun ShowDialogButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) =
    SdkButton(ButtonKind.PRIMARY, text, modifier, enabled, false, onClick)

@Composable
fun SecondaryButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, isProgress: Boolean = false, onClick: () -> Unit) =
    SdkButton(ButtonKind.SECONDARY, text, modifier, enabled, isProgress, onClick)

/** Accent text alone, for a lesser action (a link-like button). */
@Composable
fun FlatButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) =
    SdkButton(ButtonKind.FLAT, text, modifier, enabled, false, onClick)

/**
 * This behaves the same as FlatButton, under another name.
 */
@Composable
fun ResendButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) =
    SdkButton(ButtonKind.FLAT, text, modifier, enabled, false, onClick)
