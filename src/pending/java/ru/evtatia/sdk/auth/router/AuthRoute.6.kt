package ru.evtatia.sdk.auth.router

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.api.model.Account

/**
 * Sealed, so a when over AuthRoute must list every route case.
 */
sealed interface AuthRoute {

    @Serializable
    data class PasswordCreate(
        val processId: String,
        val processType: ProcessType,
        val expireAt: WrappedOffsetDateTime? = null,
        val isEmailSet: Boolean = false,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute

    /**
     * Unlike PasswordCreate, expireAt and account have no defaults and must be passed explicitly.
     */
    @Serializable
    data class PasswordEnter(
        val processId: String,
        val processType: ProcessType,
        val expireAt: WrappedOffsetDateTime,
        val account: Account?,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute

}
