/*
 * Runs the flow collection that keeps the schemes screen current. Mode 0 collects the item list,
 * mode 1 collects download states, and any other mode ties both to the view lifecycle.
 */
package app.obroro

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.obtavia.app.ui.fragments.obroro.ObroRoFragment

class ObroRoLoadCoroutine(
    private val fragment: ObroRoFragment,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    /** The form the merged glue launches it with: the second argument is an unused continuation. */
    constructor(fragment: ObroRoFragment, completion: Any?, mode: Int) : this(fragment, mode)

    /**
     * The scope argument is unused; children are launched only in the lifecycle mode, inside
     * repeatOnLifecycle's own scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (mode) {
            0 -> {
                val schemes = fragment.viewModel.itemsFlow
                schemes.collect(
                    ObroRoCollector(
                        fragment,
                        0
                    )
                )
            }
            1 -> {
                val downloadStates = fragment.viewModel.state
                downloadStates.collect(
                    ObroRoCollector(fragment, 1)
                )
            }
            else -> {
                // Both collectors run in parallel while the view is at least STARTED. They are
                // cancelled when it drops below that state and relaunched when it returns, so a
                // stopped view receives no updates.
                fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch { ObroRoLoadCoroutine(fragment, 0).run() }
                    launch { ObroRoLoadCoroutine(fragment, 1).run() }
                }
            }
        }
    }
}
