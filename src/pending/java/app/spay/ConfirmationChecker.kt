/*
 * Remembers which of two sentinel tags have been recorded and answers confirmation conditions from
 * those flags. Flags are only set, never cleared, so evaluate reflects every event recorded so
 * far.
 */
package app.spay

class ConfirmationChecker : BaseEvaluator {

    var firstConfirmed = false
    var secondConfirmed = false

    override fun recordEvent(event: StateTag?) {
        // Null or any other tag changes nothing; a non-null event that is not a SentinelObject
        // throws ClassCastException.
        val tag = event as SentinelObject?
        if (tag == SentinelObject.firstInstance) firstConfirmed = true
        else if (tag == SentinelObject.secondInstance) secondConfirmed = true
    }

    override fun evaluate(condition: OrderScreenDataResponse?): Any? {
        return when (condition as ConfirmationCondition?) {
            ConfirmationCondition.FIRST -> firstConfirmed
            ConfirmationCondition.SECOND -> secondConfirmed
            ConfirmationCondition.BOTH -> firstConfirmed && secondConfirmed
            ConfirmationCondition.ANY -> firstConfirmed || secondConfirmed
            null -> false
        }
    }
}
