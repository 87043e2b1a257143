package app.binding

import app.models.Scheme
import app.network.ItemRepository
import kotlinx.coroutines.CoroutineScope
import ru.obtavia.app.map.dialogs.SchemeActionFragment

/**
 * The scheme sheet's block while resumed (formerly MapSuspendLambda kind 12): the stored scheme
 * of the sheet's id, again on each change, goes into the views (SchemeActionFlowCollectorConst:
 * a scheme binds, none closes the sheet).
 */
class SchemeDetailsBlock(private val fragment: SchemeActionFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.state
        val collector = SchemeActionFlowCollectorConst(scope, fragment)
        (viewModel.repository as ItemRepository).remoteSchemesFor(viewModel.fragmentId)
            .collect { collector.emit(it as Scheme?) }
    }
}
