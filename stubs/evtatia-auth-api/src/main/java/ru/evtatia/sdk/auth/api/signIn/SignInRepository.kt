// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.auth.api.signIn), which the tree does not
// hold. Only the two calls QrAuthInfoInteractorImpl makes for a QR sign-in process; the server calls behind them are
// not rebuilt (an interface, as only its callers are in the tree).
package ru.evtatia.sdk.auth.api.signIn

interface SignInRepository {
    /** What is known of the device that asks to sign in, or fails with a Failure. */
    suspend fun check(processId: String): Result<SignInCheckInfo>

    /** Lets the asking device sign in, or fails with a Failure. */
    suspend fun accept(processId: String): Result<Unit>
}

/** The device that asks to sign in: where it is (when known), its address and its application (when known). */
data class SignInCheckInfo(
    val geolocation: String? = null,
    val ipAddress: String,
    val application: String? = null,
)
