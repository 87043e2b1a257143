/*
 * Shows one validation rule as a check icon followed by its text. Both change colour depending on
 * whether the rule is met.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.theme.ThemeLocals

@Composable
internal fun ValidateTextView(text: String, isValid: Boolean, modifier: Modifier = Modifier) {
    // With mergeDescendants false, the icon and text keep their own semantics rather than being
    // merged into the row.
    Row(
        modifier = modifier.semantics(mergeDescendants = false) {
            // An unmet condition is exposed to accessibility services as disabled
            if (!isValid) disabled()
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The same check icon is always shown. Only its tint marks the state: success when valid,
        // secondary text colour otherwise.
        Icon(
            painter = painterResource(R.drawable.ic_apply_m),
            tint = if (isValid) ThemeLocals.LocalColors.current.accent.success.tint else ThemeLocals.LocalColors.current.text.secondary,
            contentDescription = null
        )
        // Start padding uses the theme's horizontal spacing to separate the text from the icon.
        Text(
            modifier = Modifier.padding(start = ThemeAccessors.dimens.horizontalSpacing),
            style = ThemeAccessors.textStyle.hintText,
            color = if (isValid) ThemeAccessors.colors.text.primary else ThemeAccessors.colors.text.secondary,
            text = text,
        )
    }

}
