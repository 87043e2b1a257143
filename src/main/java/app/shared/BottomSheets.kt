package app.shared

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hides [sheet] in [scope], then runs [then] (also when hiding is cancelled), so that the sheet finishes hiding
 * before its data is cleared and it leaves the composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun hideBottomSheet(sheet: SheetState, scope: CoroutineScope, then: () -> Unit) {
    scope.launch { sheet.hide() }.invokeOnCompletion { then() }
}
