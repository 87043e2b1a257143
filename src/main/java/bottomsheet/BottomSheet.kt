package bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable

/** A modal bottom sheet with its header ([title] when given, a close button) over content (ComposeSheetTitle). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet(sheetState: SheetState, title: String?, onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit) =
    ComposeSheetTitle(sheetState, title, onDismiss, content)
