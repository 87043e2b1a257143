package app.uiutil

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import ru.evtatia.sdk.guiCompose.views.notice.NoticeController
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost

/** The finishing screen's notice host (its snackbar host): ru.evtatia.sdk.guiCompose.views.notice.NoticeHost. */
@Composable
fun SqlExec(hostState: SnackbarHostState, controller: NoticeController) = NoticeHost(hostState, controller)
