package sheets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

/** The sign-in sheets' header and hiding: bottomsheet.ComposeSheetTitle and hideSheet. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeSheetTitle(
    launchBlock: SheetState,
    title: String? = null,
    onClose: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) = bottomsheet.ComposeSheetTitle(launchBlock, title, onClose, content)

@OptIn(ExperimentalMaterial3Api::class)
fun hideSheet(sheet: SheetState, scope: CoroutineScope, then: () -> Unit) = app.shared.hideBottomSheet(sheet, scope, then)
