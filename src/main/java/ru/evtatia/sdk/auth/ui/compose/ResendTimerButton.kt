/*
 * Shows a clickable label that counts down to the given moment and switches to plain action text
 * once that moment has passed. A timer helper feeds millisecond values into remembered state,
 * formatted as minutes and seconds. Each recomposition also compares the target time with the
 * current clock. Clicks and the accent colour are active only when the time has passed and the
 * caller enables the button.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.utils.CountDownTimerManager
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
internal fun ResendTimerButton(
    modifier: Modifier,
    @StringRes textRes: Int,
    @StringRes formatRes: Int,
    time: OffsetDateTime,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // Pattern is minutes and seconds only, so just those two fields of each ticked value reach the
    // label.
    val format = SimpleDateFormat("mm:ss", Locale.getDefault())
    var timerText by remember { mutableStateOf("") }
    var isFinished by remember { mutableStateOf(false) }
    // Each tick overwrites timerText, which recomposes the label with the new countdown.
    val onTick: (Long) -> Unit = remember(format) { { timerText = format.format(Date(it)) } }
    // Once the countdown ends, this flag switches the label to textRes and allows clicks.
    val onFinish: () -> Unit = remember { { isFinished = true } }
    // Called on every recomposition; the helper receives the target time and decides itself
    // whether a timer should start.
    CountDownTimerManager(onTick, onFinish).startTimerIfNeed(time)
    // Recomputed from the clock each pass. For example, a target one minute in the past gives true
    // even if onFinish never fired.
    isFinished = time.isBefore(OffsetDateTime.now())
    // formatRes must accept one string argument, the current timerText.
    val text =
        if (isFinished) stringResource(textRes)
        else stringResource(formatRes, timerText)

    Text(
        modifier = modifier
            .then(
                Modifier.clip(RoundedCornerShape(ThemeAccessors.dimens.cornerRadius))
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                enabled = isFinished && enabled,
                onClick = onClick
            )
            .padding(
                horizontal = ThemeAccessors.dimens.horizontalSpacing,
                vertical = ThemeAccessors.dimens.verticalSpacing
            ),
        text = text,
        color = if (isFinished && enabled) ThemeAccessors.colors.accent.action.content else ThemeAccessors.colors.text.disabled,
        textAlign = TextAlign.Center,
        style = ThemeAccessors.textStyle.buttonText
    )
}
