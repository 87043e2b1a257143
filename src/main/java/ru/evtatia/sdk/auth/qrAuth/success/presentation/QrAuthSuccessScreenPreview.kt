/*
 * Previews the success screen with an empty notice flow, no config so the default subtitle shows,
 * and a close callback that does nothing.
 */
package ru.evtatia.sdk.auth.qrAuth.success.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@Preview
@Composable
private fun QrAuthSuccessScreenPreview() {
    QrAuthSuccessScreen(
        remember { MutableSharedFlow<NoticeEvent>() }, null
    ) {

    }
}
