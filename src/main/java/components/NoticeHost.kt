package components

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.guiCompose.views.notice.NoticeController

/** The sign-in screens' notice host: ru.evtatia.sdk.guiCompose.views.notice.NoticeHost. */
@Composable
fun NoticeHost(hostState: SnackbarHostState, controller: NoticeController, modifier: Modifier = Modifier) =
    ru.evtatia.sdk.guiCompose.views.notice.NoticeHost(hostState, controller, modifier)
