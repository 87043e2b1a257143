// Stand-in for the sign-in SDK's missing server-API layer, which the tree does not hold.
// The enrollment step that asks for an email (the email code screen goes back to it to change the email).
package ru.evtatia.sdk.auth.api.enrollment.model

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.Process

data class EnrollmentProcessSetEmail(
    val processId: String,
    val expireAt: OffsetDateTime,
    /** Whether the user may go on without an email. */
    val canSkip: Boolean,
    /** The email to show in the field, if any. */
    val email: String?,
) : Process
