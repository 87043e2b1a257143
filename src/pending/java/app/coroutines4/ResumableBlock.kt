/*
 * Drives a block through a three-state label: 0 starts it, 1 delivers the result it later resumes
 * with, and anything else is rejected.
 */
package app.coroutines4

import coroutine.Continuation2
import errors.Failures
import results.ResultKt
import suspension.RestrictedContinuation

/**
 * Runs [block] with [completion] on the first resume and hands back the result on the second.
 */
class ResumableBlock0(
    @JvmField val block: (Any?, Any?) -> Any?,
    parent: Continuation2,
    @JvmField val completion: Continuation2
) : RestrictedContinuation(parent) {

    @JvmField
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        if (label != 0) {
            if (label == 1) {
                this.label = 2
                ResultKt.throwOnFailure(result)
                return result
            }
            // Reached on label 2 or any later value.
            Failures.fail("This coroutine had already completed")
            return null
        }
        // Label moves to 1 before the block runs, so the resume that follows the block's
        // suspension takes the delivery branch.
        this.label = 1
        ResultKt.throwOnFailure(result)
        return block.invoke(completion, this)
    }
}
