/*
 * Event whose public constructor marks token renewal as needed exactly when an auth result is
 * present.
 */
package app.spay

data class AskForFullEmission private constructor(
    val mode: Tagged,
    val authResult: FeatureFlag?,
    val isTokenRenewNeeded: Boolean
) : EventBase() {
    constructor(mode: Tagged, authResult: FeatureFlag?) : this(mode, authResult, authResult != null)
}
