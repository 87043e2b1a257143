// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.auth.api.login.method), which the tree does
// not hold. The login step's call, as LoginEnterInteractorImpl makes it: the identifier typed (a phone, login or
// email); the answer is the process's next step, or the process error the server gave.
package ru.evtatia.sdk.auth.api.login.method

import ru.evtatia.sdk.auth.api.login.model.LoginProcess
import ru.evtatia.sdk.auth.api.model.ProcessError

data class LoginEnterIdentifierRequest(val value: String)

sealed interface LoginEnterIdentifierResponse

data class LoginEnterIdentifierSuccessResponse(val process: LoginProcess) : LoginEnterIdentifierResponse

data class LoginEnterIdentifierErrorResponse(val error: ProcessError) : LoginEnterIdentifierResponse
