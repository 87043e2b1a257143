package app.coroutines4

import kotlin.coroutines.Continuation
import errors.Failures
import kotlin.ResultKt
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

/**
 * Runs [block] with [completion] on the first resume and hands back the result on the second.
 */
class ResumableBlock0(
    @JvmField val block: (Any?, Any?) -> Any?,
    parent: Continuation,
    @JvmField val completion: Continuation
) : RestrictedContinuationImpl(parent) {

    @JvmField
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        // Label 0 means not started, 1 means the block suspended and this resume carries its
        // result, and 2 means finished, so any later resume fails.
        val label = this.label
        if (label != 0) {
            if (label == 1) {
                this.label = 2
                ResultKt.throwOnFailure(result)
                return result
            }
            Failures.fail("This coroutine had already completed")
            return null
        }
        this.label = 1
        ResultKt.throwOnFailure(result)
        return block.invoke(completion, this)
    }
}
