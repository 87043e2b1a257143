/*
 * Runs the two QR sign-in requests through SignInRepository and maps each result to a QrAuthInfo
 * action for the screen's business logic. Loading builds one line of sign-in details from the
 * check result, while accepting yields a bare success action. Both sort failures into an error
 * group or a failure group by the same rule.
 */
package ru.evtatia.sdk.auth.qrAuth.info.impl

import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.NetworkConnectionFailure
import ru.evtatia.sdk.auth.api.model.TechnicalFailure
import ru.evtatia.sdk.auth.api.signIn.SignInRepository
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo

internal class QrAuthInfoInteractorImpl(
    private val signInRepository: SignInRepository
) : QrAuthInfoInteractor {

    override suspend fun loadInfo(processId: String): QrAuthInfo.Action {
        return signInRepository.check(processId)
            .fold(
                onSuccess = { checkInfo ->
                    // "geolocation, ip address, application", optional parts omitted
                    QrAuthInfo.Action.LoadInfoSuccess(
                        buildString {
                            // With geolocation G, address A and no application the text is G, A;
                            // with only the application P set it is A, P. A separator is added
                            // only next to a part that is present.
                            checkInfo.geolocation?.let {
                                append(it)
                                append(", ")
                            }
                            append(checkInfo.ipAddress)
                            checkInfo.application?.let {
                                append(", ")
                                append(it)
                            }
                        }
                    )
                },
                onFailure = { failure ->
                    when(failure) {
                        is TechnicalFailure, is NetworkConnectionFailure -> {
                            // Only TechnicalFailure and NetworkConnectionFailure map to
                            // LoadInfoError, and every other failure maps to LoadInfoFailure, so
                            // the business logic can tell the two groups apart.
                            QrAuthInfo.Action.LoadInfoError(failure = failure as Failure)
                        }
                        else -> QrAuthInfo.Action.LoadInfoFailure(failure = failure as Failure)
                    }
                }
            )
    }

    override suspend fun accept(processId: String): QrAuthInfo.Action {
        return signInRepository.accept(processId)
            .fold(
                onSuccess = {
                    QrAuthInfo.Action.AcceptSuccess
                },
                onFailure = { failure ->
                    when(failure) {
                        is TechnicalFailure, is NetworkConnectionFailure -> {
                            // Same split as in loading: technical or network failures become
                            // AcceptError, and the rest become AcceptFailure.
                            QrAuthInfo.Action.AcceptError(failure = failure as Failure)
                        }
                        else -> QrAuthInfo.Action.AcceptFailure(failure = failure as Failure)
                    }
                }
            )
    }
}
