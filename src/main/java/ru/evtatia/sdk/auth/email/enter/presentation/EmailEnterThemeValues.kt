package ru.evtatia.sdk.auth.email.enter.presentation

import androidx.compose.ui.unit.Dp
import ru.evtatia.sdk.guiCompose.theme.ThemeDimens

/** The space between the e-mail screen's blocks (title, subtitle, field, button). */
internal val ThemeDimens.blockSpacing: Dp get() = spaceM
