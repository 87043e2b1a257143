package ui

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.guiCompose.views.notice.NoticeController

/** The notice host under the name some screens import: ru.evtatia.sdk.guiCompose.views.notice.NoticeHost. */
@Composable
fun NoticeHost(hostState: SnackbarHostState, noticeState: NoticeController, modifier: Modifier = Modifier) =
    ru.evtatia.sdk.guiCompose.views.notice.NoticeHost(hostState, noticeState, modifier)
