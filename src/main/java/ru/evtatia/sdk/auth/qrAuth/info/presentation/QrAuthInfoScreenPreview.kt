/*
 * Renders QrAuthInfoScreen in the IDE preview, once for each QrAuthInfoUiState variant: Progress,
 * ErrorInfo, ErrorAccept and Content. Each preview passes a fixed state, a remembered shared flow
 * of NoticeEvent, null and four empty lambdas, so no callback does anything when triggered.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation

import kotlinx.coroutines.flow.MutableSharedFlow
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun QrAuthInfoScreenProgressPreview() {
    // remember keeps one flow instance across recompositions, and nothing in these previews ever
    // emits into it.
    val previewState = remember { MutableSharedFlow<NoticeEvent>() }
    // The arguments are positional, so their order must match the QrAuthInfoScreen parameter list.
    QrAuthInfoScreen(
        QrAuthInfoUiState.Progress,
        previewState,
        null,
        {},
        {},
        {},
        {},
    )
}

@Preview
@Composable
fun QrAuthInfoScreenErrorInfoPreview() {
    val previewState = remember { MutableSharedFlow<NoticeEvent>() }
    QrAuthInfoScreen(
        QrAuthInfoUiState.ErrorInfo("dsdsdsdsdsds"),
        previewState,
        null,
        {},
        {},
        {},
        {},
    )
}

@Preview
@Composable
fun QrAuthInfoScreenErrorAcceptPreview() {
    val previewState = remember { MutableSharedFlow<NoticeEvent>() }
    QrAuthInfoScreen(
        QrAuthInfoUiState.ErrorAccept("dsdsd sdsdsds"),
        previewState,
        null,
        {},
        {},
        {},
        {},
    )
}

@Preview
@Composable
fun QrAuthInfoScreenContentPreview() {
    val previewState = remember { MutableSharedFlow<NoticeEvent>() }
    QrAuthInfoScreen(
        QrAuthInfoUiState.Content("dwdwdw dwdwdw dwdwdw"),
        previewState,
        null,
        {},
        {},
        {},
        {},
    )
}
