package ru.evtatia.sdk.guiCompose.views.notice

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors

/** A NoticeController over hostState, kept for the composition; it shows notices in its scope. */
@Composable
fun rememberNoticeController(hostState: SnackbarHostState): NoticeController {
    val scope = rememberCoroutineScope()
    return remember(hostState, scope) { NoticeController(hostState, scope) }
}

/**
 * Shows the notice that controller put into hostState, colored by its type: an alert on the alert
 * color, a success on the success color, a plain notice on the inverse card.
 */
@Composable
fun NoticeHost(hostState: SnackbarHostState, controller: NoticeController, modifier: Modifier = Modifier) {
    SnackbarHost(hostState = hostState, modifier = modifier) { data ->
        val palette = ThemeAccessors.colors.palette
        val background = when (controller.noticeType.value as? NoticeType ?: NoticeType.NORMAL) {
            NoticeType.ALERT -> Color(palette.background.alertColor.toULong())
            NoticeType.SUCCESS -> Color(palette.background.successColor.toULong())
            NoticeType.NORMAL -> Color(palette.background.cardInverseColor.toULong())
        }
        Snackbar(backgroundColor = background, contentColor = Color(palette.type.inverseColor.toULong())) {
            Text(text = data.message)
        }
    }
}
