/*
 * Shows the outcome of a step as a centred block (an optional image, a title, and a subtitle under
 * it) and builds a failure screen that puts that block above a full-width retry button.
 * ResultContent centres its Column on both axes, but it can only centre vertically when the caller
 * gives it height. AuthDescriptionError gives it that height with weight(1f), so the block fills
 * whatever space the button leaves. Spacing, text styles and colours all come from ThemeAccessors,
 * so changing the theme restyles both.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.kassa.payments.api.PrimaryButton

/** The end of a step told in the middle of the screen: its image, a title and a line under it. */
@Composable
fun ResultContent(title: String, subtitle: String, modifier: Modifier = Modifier, image: Painter? = null) {
    Column(
        modifier = modifier.padding(horizontal = ThemeAccessors.dimens.spaceL),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription keeps accessibility services from announcing the image. With
        // no image, the title becomes the first child but keeps its spaceM top padding, so the
        // block still opens with that gap.
        if (image != null) Image(painter = image, contentDescription = null, modifier = Modifier.size(64.dp))
        Text(
            text = title,
            modifier = Modifier.padding(top = ThemeAccessors.dimens.spaceM),
            textAlign = TextAlign.Center,
            style = ThemeAccessors.typography.title
        )
        // copy() keeps the rest of the body style and overrides only the colour.
        Text(
            text = subtitle,
            modifier = Modifier.padding(top = ThemeAccessors.dimens.spaceS),
            textAlign = TextAlign.Center,
            style = ThemeAccessors.typography.body.copy(color = ThemeAccessors.colors.secondaryText)
        )
    }
}

/** A step that failed: [ResultContent] with the failure as its line, and a button that tries again. */
@Composable
fun AuthDescriptionError(
    image: Painter,
    errorTitle: String,
    description: String,
    buttonText: String,
    onClickTryAgain: () -> Unit
) {
    // fillMaxSize gives the Column a bounded height for the weight below to divide.
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) hands ResultContent all the height the button does not use, which pushes the
        // button to the bottom edge.
        ResultContent(errorTitle, description, Modifier.weight(1f).fillMaxWidth(), image)
        // The button is measured at its own height before the weighted child takes the rest.
        PrimaryButton(
            text = buttonText,
            modifier = Modifier.fillMaxWidth().padding(ThemeAccessors.dimens.contentPadding),
            onClick = onClickTryAgain
        )
    }
}
