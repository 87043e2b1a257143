/*
 * Navigator for dialog destinations. Navigating pushes each entry onto the shared state in the
 * given order; popping removes entries and then marks complete every in-progress transition listed
 * after the popped entry.
 */
package app.coroutines2

import c6.NavBackStackEntry
import c6.NavOptions
import c6.Navigator
import c6.NavigatorName

@NavigatorName("dialog")
public class DialogNavigator : Navigator<DialogDestination>() {

    public override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
    ) {
        for (entry in entries) {
            state.push(entry)
        }
    }

    public override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state.pop(popUpTo, savedState)
        // If popUpTo is no longer among the transitions, i is -1 and every transition in progress
        // is marked complete.
        val i = state.transitionsInProgress.value.indexOf(popUpTo)
        for ((index, entry) in state.transitionsInProgress.value.withIndex()) {
            val isPop = index > i
            if (isPop) {
                state.markComplete(entry)
            }
        }
    }

    public override fun createDestination(): DialogDestination = DialogDestination(this)
}
