/*
 * Wraps Material 3 modal bottom sheets in the theme's card colour. The first ComposeSheetTitle
 * draws a header row over caller content. The second fills that sheet with a description and a
 * primary button under a remembered sheet state. BottomSheet gives the content the whole sheet
 * with no header. Close taps, swipes and taps outside the sheet all end in the caller's dismiss
 * callback.
 */
package bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.kassa.payments.api.PrimaryButton

/**
 * A modal bottom sheet in launchBlock's state with a header row (title when given, a close
 * button that calls onClose) above content; a swipe or a tap outside also calls onClose.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeSheetTitle(
    launchBlock: SheetState,
    title: String? = null,
    onClose: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = onClose,
        sheetState = launchBlock,
        containerColor = ThemeAccessors.colors.card
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = ThemeAccessors.dimens.spaceM),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With no title an empty Text still takes the slot, so SpaceBetween keeps the
                // close button at the end of the row.
                Text(text = title ?: "", style = ThemeAccessors.textStyle.title3)
                // onClose is called directly, without first animating sheetState to hidden.
                IconButton(onClick = onClose) {
                    Icon(painter = painterResource(ru.evtatia.sdk.auth.R.drawable.ic_close_m), contentDescription = null)
                }
            }
            content()
        }
    }
}

/** A sheet with a title, a description and one action button; closing it calls onDismiss. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeSheetTitle(title: String, description: String, action: String, onAction: () -> Unit, onDismiss: () -> Unit) {
    // A new sheet state is remembered at this call site, so each use starts from the default state
    // and the caller has no handle to hide it in code.
    ComposeSheetTitle(rememberModalBottomSheetState(), title, onDismiss) {
        Text(
            text = description,
            modifier = Modifier.padding(horizontal = ThemeAccessors.dimens.spaceM),
            style = ThemeAccessors.textStyle.body,
            color = ThemeAccessors.colors.secondaryText
        )
        // onAction does not close the sheet, so the caller decides whether to call onDismiss as
        // well.
        PrimaryButton(
            text = action,
            modifier = Modifier.fillMaxWidth().padding(ThemeAccessors.dimens.spaceM),
            onClick = onAction
        )
    }
}

/** A modal bottom sheet in sheetState around content; dismissing it calls onDismiss. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet(sheetState: SheetState, onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = ThemeAccessors.colors.card,
        content = content
    )
}
