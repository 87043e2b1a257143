/*
 * Decides the content transform for an animated change between back stack entries. When the
 * initial entry is still visible, it reads that entry's z-index from the shared map, storing 0 if
 * none exists. It then derives the target's z-index, stores it and builds the transform from the
 * supplied enter, exit and size functions. Otherwise it returns a transform without enter or exit
 * animation at z-index 0.
 */
package app.coroutines2

import app.ui2.MutableState
import app.ui2.State
import c6.NavBackStackEntry
import v.ObjectFloatMap
import x.AnimatedContentTransitionScopeImpl
import x.ContentTransform
import x.EnterTransition
import x.ExitTransition
import x.SizeSpecLambda
import x.SizeTransform

/**
 * Builds the content transform between two back stack entries, keeping a z-index per entry id.
 */
class TransitionStateMapper(
    @JvmField val zIndices: ObjectFloatMap,
    @JvmField val composeNavigator: ComposeNavigator,
    @JvmField val enterTransition: (Any?) -> Any?,
    @JvmField val exitTransition: (Any?) -> Any?,
    @JvmField val sizeTransform: (Any?) -> Any?,
    @JvmField val visibleEntries: State,
    @JvmField val inPredictiveBack: MutableState,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val value = visibleEntries.value as List<*>
        val scope = arg as AnimatedContentTransitionScopeImpl
        val contains = value.contains(scope.initialState)
        var newOffset = 0.0f
        if (contains) {
            val initialId = (scope.initialState as NavBackStackEntry).id
            val zIndices = this.zIndices
            val index = zIndices.findKeyIndex(initialId)
            if (index >= 0) {
                newOffset = zIndices.values[index]
            } else {
                zIndices.set(initialId, 0.0f)
            }
            // Forward navigation places the target one above the initial entry, and a pop or
            // predictive back places it one below. An initial z-index of 2 gives 3 on a push and 1
            // on a pop; a target with the same id keeps the initial value.
            if ((scope.targetState as NavBackStackEntry).id != (scope.initialState as NavBackStackEntry).id) {
                if (!(composeNavigator.isPop.value as Boolean) && !(inPredictiveBack.value as Boolean)) {
                    newOffset += 1.0f
                } else {
                    newOffset -= 1.0f
                }
            }
            zIndices.set((scope.targetState as NavBackStackEntry).id, newOffset)
            val enter = enterTransition(scope) as EnterTransition
            val exit = exitTransition(scope) as ExitTransition
            val size = sizeTransform(scope) as SizeTransform
            return ContentTransform(enter, exit, newOffset, size)
        }
        // An initial entry outside the visible list gets no animation, and no z-index is recorded
        // for it.
        val enter = EnterTransition.None
        val exit = ExitTransition.None
        val sizeSpec = SizeSpecLambda.defaultSpec
        val size = SizeTransform(sizeSpec)
        return ContentTransform(enter, exit, 0.0f, size)
    }
}
