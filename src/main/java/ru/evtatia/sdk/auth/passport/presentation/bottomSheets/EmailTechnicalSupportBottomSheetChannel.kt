package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

/**
 * The support sheet for a screen that shows its notices from a channel (the phone entry screen):
 * every notice the sheet emits is passed on to [notices].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmailTechnicalSupportBottomSheet(
    data: EmailTechnicalSupportBottomSheetData,
    storeHolder: SheetState,
    notices: SendChannel<NoticeEvent>,
    onClose: () -> Unit
) {
    val sheetNotices = remember { MutableSharedFlow<NoticeEvent>() }
    LaunchedEffect(sheetNotices, notices) {
        sheetNotices.collect { notices.send(it) }
    }
    EmailTechnicalSupportBottomSheet(data, storeHolder, sheetNotices, onClose)
}
