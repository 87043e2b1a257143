package app.spay

import android.view.Menu
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import ru.obtavia.R
import ru.obtavia.app.ui.fragments.points.PointsFragment

/**
 * Prepares the points list's action mode menu (formerly DispatchSuspendLambda kind 17): "remove
 * from folder" shows only while the list is filtered by a folder, as the filter stands now.
 */
class PointsMenuPreparer(
    private val fragment: PointsFragment,
    private val menu: Menu?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val inFolder = fragment.viewModel.filtersState.first().folder != null
        menu?.findItem(R.id.item_remove_from_folder)?.setVisible(inFolder)
    }
}
