/*
 * Renders the success screen in the IDE preview with fixed content: one application holding one
 * scope with three entries, a notice flow that nothing emits into, and five empty lambdas for the
 * remaining parameters.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import kotlinx.coroutines.flow.MutableSharedFlow
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.api.model.Scope

@Preview
@Composable
private fun AuthFinishingSuccessScreenPreview() {
    // Remembered so recomposition keeps the same flow instance.
    val state = remember { MutableSharedFlow<NoticeEvent>() }
    AuthFinishingSuccessScreen(
        AuthFinishingSuccessUiState.Content(
            applicationInfo = ApplicationInfo("test0", listOf(Scope("1", listOf("qqq", "www", "eee"))))
        ),
        state,
        { },
        { },
        { },
        { },
        { },
    )
}
