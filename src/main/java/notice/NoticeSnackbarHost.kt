package notice

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import ru.evtatia.sdk.guiCompose.views.notice.NoticeController
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost

/** A screen's notice host (its snackbar host): ru.evtatia.sdk.guiCompose.views.notice.NoticeHost. */
@Composable
fun NoticeSnackbarHost(hostState: SnackbarHostState, controller: NoticeController) = NoticeHost(hostState, controller)
