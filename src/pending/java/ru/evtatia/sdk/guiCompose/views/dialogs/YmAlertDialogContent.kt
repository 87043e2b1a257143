/*
 * Draws the body of an alert dialog as a themed column: an optional title and message, then an
 * end-aligned row of up to two action buttons. A null or empty string hides its element
 * completely. Each button runs its own callback and then onDismissRequest, so any click also
 * dismisses the dialog. All sizes, colors and fonts come from ComposeTheme.
 */
package ru.evtatia.sdk.guiCompose.views.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import dialog.ShowDialogContent

import ru.evtatia.sdk.guiCompose.theme.ComposeTheme

@Composable
public fun YmAlertDialogContent(
    widthDp: Float,
    title: String?,
    text: String?,
    negativeText: String?,
    isNegativeEnabled: Boolean,
    onNegative: () -> Unit,
    positiveText: String?,
    isPositiveEnabled: Boolean,
    onPositive: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // The caller sets the width in dp, so 280f gives 280.dp. The background comes before the
    // padding, so the rounded card also fills the padded area.
    Column(
        modifier = Modifier
            .width(widthDp.dp)
            .background(
                ComposeTheme.colors.background.dialog,
                RoundedCornerShape(ComposeTheme.dimens.cornerRadius)
            )
            .padding(top = ComposeTheme.dimens.dialogTopPadding, bottom = ComposeTheme.dimens.spacing)
    ) {
        // Null and empty titles are both skipped, so passing "" acts the same as passing null.
        if (!title.isNullOrEmpty()) {
            Text(text = title,
                modifier = Modifier.testTag("YmAlertDialog.title")
                    .padding(
                        start = ComposeTheme.dimens.contentPadding,
                        end = ComposeTheme.dimens.contentPadding,
                        bottom = ComposeTheme.dimens.spacing
                    ),
                style = ComposeTheme.typography.title)
        }
        if (!text.isNullOrEmpty()) {
            Text(text = text,
                modifier = Modifier.testTag("YmAlertDialog.text")
                    .padding(
                        start = ComposeTheme.dimens.contentPadding,
                        end = ComposeTheme.dimens.contentPadding,
                        bottom = ComposeTheme.dimens.spacing
                    ),
                color = ComposeTheme.colors.text.body,
                style = ComposeTheme.typography.body)
        }
        // spacedBy with Alignment.End packs the buttons against the end edge, with dimens.spacing
        // between them. A single button sits at the end.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = ComposeTheme.dimens.spacing),
            horizontalArrangement = Arrangement.spacedBy(ComposeTheme.dimens.spacing, Alignment.End)
        ) {
            if (!negativeText.isNullOrEmpty()) {
                // The lambda is remembered on both callbacks, so it keeps its identity across
                // recompositions and is rebuilt only when one of them changes. The action runs
                // before the dismiss.
                val action = remember(onNegative, onDismissRequest) {
                    {
                        onNegative()
                        onDismissRequest()
                    }
                }
                ShowDialogContent(

                    text = negativeText,
                    tag = "YmAlertDialog.actionNegative",
                    enable = isNegativeEnabled,
                    click = action,

                    )
            }
            // The positive button is emitted after the negative one, so it ends up furthest toward
            // the end of the row.
            if (!positiveText.isNullOrEmpty()) {
                val action = remember(onPositive, onDismissRequest) {
                    {
                        onPositive()
                        onDismissRequest()
                    }
                }
                ShowDialogContent(
                    text = positiveText,
                    tag = "YmAlertDialog.actionPositive",
                    enable = isPositiveEnabled,
                    click = action)
            }
        }
    }
}
