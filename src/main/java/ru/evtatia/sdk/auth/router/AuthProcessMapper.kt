package ru.evtatia.sdk.auth.router

import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.api.login.model.LoginProcessConfirmPhone
import ru.evtatia.sdk.auth.api.login.model.LoginProcessEnterPhone
import ru.evtatia.sdk.auth.api.login.model.LoginProcessSuccess
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess

/**
 * The screens of a sign-in's steps: the login is asked for on the login screen, a code sent to the phone on the
 * phone code screen, and a finished process goes to the finishing screen. A phone asked for with the countries it
 * may be of (an account that confirms its sign-ins with a second factor, once its phone code passed) goes to the
 * phone screen, which starts the second factor. The sign-in service offers no other step and no registration, so
 * those have no screen here.
 */
class AuthProcessMapper : ProcessMapper {

    override fun toRoute(process: Process): AuthRoute = when (process) {
        is LoginProcessEnterPhone -> if (process.countryCallingCodes.isEmpty()) {
            AuthRoute.LoginEnter(process.processId, ProcessType.LOGIN, WrappedOffsetDateTime(process.expireAt))
        } else {
            AuthRoute.PhoneEnter(process.processId, ProcessType.LOGIN, process.countryCallingCodes, WrappedOffsetDateTime(process.expireAt))
        }
        is LoginProcessConfirmPhone -> AuthRoute.PhoneConfirm(
            processId = process.processId,
            processType = ProcessType.LOGIN,
            expireAt = WrappedOffsetDateTime(checkNotNull(process.expireAt)),
            phone = process.phone,
            nextResendFrom = WrappedOffsetDateTime(checkNotNull(process.nextResendFrom)),
            secretLength = process.secretLength,
        )
        is LoginProcessSuccess -> AuthRoute.AuthFinishingSuccess(process.processId, ProcessType.LOGIN, process.accessToken)
        else -> throw IllegalArgumentException("no screen for the step $process")
    }

    override fun toRoute(registrationProcess: RegistrationProcess): AuthRoute =
        throw IllegalArgumentException("no screen for the registration step $registrationProcess")
}
