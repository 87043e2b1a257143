package ru.evtatia.sdk.guiCompose.views.notice

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

/** The notice controller over hostState under the name some screens use (rememberNoticeController). */
@Composable
fun rememberNoticeState(hostState: SnackbarHostState): NoticeController = rememberNoticeController(hostState)
