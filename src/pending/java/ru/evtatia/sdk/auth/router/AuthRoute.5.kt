package ru.evtatia.sdk.auth.router

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.model.ProcessError

sealed interface AuthRoute {

    //Authorization flow

    @Serializable
    data class Nickname(
        val nickname: String? = null,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute

    @Serializable
    data class OauthNotFound(
        val processId: String,
        val processError: ProcessError,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute

    @Serializable
    data object OauthFailure : AuthRoute {
        /**
         * Always false: a data object has one shared instance and no constructor, so this route
         * cannot take a per-use back-stack flag.
         */
        override val isAddedToBackStack: Boolean
            get() = false
    }

    @Serializable
    data class PassportProfile(
        val account: UserAccount? = null,
        val processTypeCode: Int = -1,
        val successMessage: String? = null,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute


}
