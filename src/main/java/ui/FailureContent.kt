package ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import components.AuthDescriptionError

/** A failure told in the middle of the screen, with the one action it offers under it (components.AuthDescriptionError). */
@Composable
fun FailureContent(image: Painter, title: String, subtitle: String, buttonText: String, onButtonClick: () -> Unit) =
    AuthDescriptionError(image, title, subtitle, buttonText, onButtonClick)
