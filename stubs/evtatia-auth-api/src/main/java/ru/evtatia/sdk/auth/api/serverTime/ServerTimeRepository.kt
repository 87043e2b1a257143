// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.auth.api.serverTime), which the tree does
// not hold. The server's clock, which the login and e-mail interactors compare a process's expiry with; an interface,
// as only its callers are in the tree. The time is threetenbp's, as its callers compare it.
package ru.evtatia.sdk.auth.api.serverTime

import org.threeten.bp.OffsetDateTime

interface ServerTimeRepository {
    /** The server's current time. */
    suspend fun getCurrentDateTime(): OffsetDateTime
}
