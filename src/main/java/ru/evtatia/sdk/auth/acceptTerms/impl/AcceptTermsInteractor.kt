package ru.evtatia.sdk.auth.acceptTerms.impl

import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms

/** Sends the acceptance of the terms; the answer comes back as the next action (AcceptSuccess or AcceptFailure). */
internal interface AcceptTermsInteractor {
    suspend fun acceptTerms(processId: String): AcceptTerms.Action
}
