package ru.evtatia.sdk.two_fa.entryPoint.impl

import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint
import ru.evtatia.sdk.two_fa.exception.ProcessingRequestFailure
import ru.evtatia.sdk.two_fa.exception.asFailure
import ru.evtatia.sdk.two_fa.repository.AuthenticatorRepository

/** The two-factor entry over the server: the context of the process. */
class EntryPointInteractorImpl(private val repository: AuthenticatorRepository) : EntryPointInteractor {

    override suspend fun getContent(processId: String): EntryPoint.Action =
        repository.getAuthContext(processId).fold(
            onSuccess = { context ->
                // A process with no session type this SDK can confirm can't go on.
                if (context.availableSessionOptions.isEmpty()) EntryPoint.Action.LoadingContextFailed(processId, ProcessingRequestFailure())
                else EntryPoint.Action.LoadingContextSuccess(context)
            },
            onFailure = { EntryPoint.Action.LoadingContextFailed(processId, it.asFailure()) },
        )
}
