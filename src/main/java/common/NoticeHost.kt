package common

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import ru.evtatia.sdk.guiCompose.views.notice.NoticeController

/** The sign-in screens' notice host: ru.evtatia.sdk.guiCompose.views.notice.NoticeHost. */
@Composable
fun NoticeHost(hostState: SnackbarHostState, controller: NoticeController) =
    ru.evtatia.sdk.guiCompose.views.notice.NoticeHost(hostState, controller)
