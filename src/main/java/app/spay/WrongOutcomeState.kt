/*
 * An IllegalStateException whose message carries the unexpected outcome state string.
 */
package app.spay

internal data class WrongOutcomeState(
    val state: String
) : IllegalStateException(
    "Wrong Outcome state: $state"
)
