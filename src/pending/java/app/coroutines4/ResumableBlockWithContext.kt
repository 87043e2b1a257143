/*
 * Uses the same three-state label machine as ResumableBlock0, but its base continuation is also
 * given a coroutine context.
 */
package app.coroutines4

import coroutine.Continuation2
import coroutine.CoroutineContext2
import errors.Failures
import results.ResultKt
import suspension.BaseContinuation

/**
 * Runs [block] with [completion] on the first resume and hands back the result on the second.
 */
class ResumableBlockWithContext0(
    parent: Continuation2,
    context: CoroutineContext2,
    @JvmField val block: (Any?, Any?) -> Any?,
    @JvmField val completion: Continuation2
) : BaseContinuation(parent, context) {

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
            // A third resume, finding label 2, lands here.
            Failures.fail("This coroutine had already completed")
            return null
        }
        // Set before invoking block so that the later resume carrying the block's result finds
        // label 1.
        this.label = 1
        ResultKt.throwOnFailure(result)
        return block.invoke(completion, this)
    }
}
