/*
 * Shows a bottom sheet with an explanation text and a support button. Tapping the button closes
 * the sheet and asks the system to open the feedback form URL with a view intent. If no app can
 * handle that intent, an alert notice is emitted into the shared flow that the caller passes in.
 * The preview drives the sheet with a remembered visibility flag and closes it through
 * hideBottomSheet.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import bottomsheet.ComposeSheetTitle
import app.shared.hideBottomSheet
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.baseHost
import ru.evtatia.sdk.guiCompose.theme.ProvideTheme
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import ru.evtatia.sdk.kassa.payments.api.Button

/**
 * The host part comes from baseHost when this top-level value is initialised; only the form path
 * is fixed here.
 */
private val FEEDBACK_URL = "https://forms.$baseHost/form/novyj-centr-avtorizacii-reshenie-problem"

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmailTechnicalSupportBottomSheet(
    data: EmailTechnicalSupportBottomSheetData,
    storeHolder: SheetState,
    previewState: MutableSharedFlow<NoticeEvent>,
    onClose: () -> Unit
) {
    // Read during composition because the onClick lambda below runs outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    // The text and button in the trailing lambda form the sheet's content.
    ComposeSheetTitle(
        storeHolder,
        null,
        onClose
    ) {
        // Padded by spaceM on all four sides; the button omits top padding, so only one spaceM
        // separates the two.
        Text(
            text = data.explanationText,
            modifier = Modifier.fillMaxWidth().padding(
                start = ThemeAccessors.dimens.spaceM,
                top = ThemeAccessors.dimens.spaceM,
                end = ThemeAccessors.dimens.spaceM,
                bottom = ThemeAccessors.dimens.spaceM
            ),
            style = ThemeAccessors.textStyle.body.copy(color = ThemeAccessors.colorScheme.textSecondary)
        )

        // onClose runs before the launch attempt, so the sheet closes whether or not an app opens
        // the form.
        Button(
            text = stringResource(id = R.string.auth_email_confirm_support_button),
            modifier = Modifier.fillMaxWidth().padding(
                start = ThemeAccessors.dimens.spaceM,
                end = ThemeAccessors.dimens.spaceM,
                bottom = ThemeAccessors.dimens.spaceM
            ),
            onClick = {
                onClose()
                try {
                    // No package is set, so the system picks whichever installed app handles
                    // viewing this URL.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(FEEDBACK_URL)
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // context.getString is used here because stringResource is only callable from
                    // composition.
                    val error = context.getString(R.string.auth_error_no_browser)
                    // tryEmit is used because the click handler is not a coroutine and cannot call
                    // suspending emit; its boolean result is ignored.
                    previewState.tryEmit(
                        NoticeEvent(
                            NoticeType.ALERT,
                            error
                        )
                    )
                }
            }
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Preview
private fun EmailTechnicalSupportBottomSheetPreview() {
    // While true, the sheet is part of the composition; the button below sets it and the close
    // callback clears it.
    val showSheet = remember { mutableStateOf(false) }
    val storeHolder = rememberModalBottomSheetState()
    val coroutineScope = rememberCoroutineScope()
    // Remembered so recompositions keep the same flow instance; nothing in the preview collects
    // it.
    val previewState = remember {
        MutableSharedFlow<NoticeEvent>()
    }
    ProvideTheme(darkTheme = false) {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(ThemeAccessors.colorScheme.background, RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                Button(
                    text = "Показать шторку",
                    onClick = {
                        showSheet.value = true
                    }
                )
            }
        }

        if (showSheet.value) {
            // Reuses an existing string resource as sample explanation text.
            val data = EmailTechnicalSupportBottomSheetData(
                explanationText = stringResource(id = R.string.auth_password_recovery_dialog_title)
            )
            EmailTechnicalSupportBottomSheet(
                data = data,
                storeHolder = storeHolder,
                previewState = previewState,
                onClose = remember(storeHolder, coroutineScope) {
                    {
                        // showSheet is reset inside the callback given to hideBottomSheet, which
                        // removes the sheet from composition.
                        hideBottomSheet(storeHolder, coroutineScope) {
                            showSheet.value = false
                        }
                    }
                }
            )
        }
    }
}
