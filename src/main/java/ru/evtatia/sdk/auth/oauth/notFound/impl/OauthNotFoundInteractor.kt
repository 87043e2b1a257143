/*
 * Declares suspending calls that start authorization or registration for a process id, each
 * returning the action the feature handles next.
 */
package ru.evtatia.sdk.auth.oauth.notFound.impl

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound

interface OauthNotFoundInteractor {
    suspend fun initAuthorization(processId: String): OauthNotFound.Action

    suspend fun initRegistration(processId: String, processType: Config.ProcessType): OauthNotFound.Action
}
