package ru.evtatia.sdk.auth.router

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.api.model.Account

@Serializable
sealed interface AuthRoute {
    val isAddedToBackStack: Boolean

    /**
     * Decoding accepts missing expireAt and prefilledEmail, and the route joins the back stack
     * unless told otherwise.
     */
    @Serializable
    data class SelectAccount(
        val processId: String,
        val processType: ProcessType,
        val accounts: List<Account>,
        val expireAt: WrappedOffsetDateTime? = null,
        val prefilledEmail: String? = null,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute
}
