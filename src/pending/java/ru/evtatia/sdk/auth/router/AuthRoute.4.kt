package ru.evtatia.sdk.auth.router

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

sealed interface AuthRoute {

    @Serializable
    data class EmailEnter(
        val processId: String,
        val processType: ProcessType,
        val expireAt: WrappedOffsetDateTime? = null,
        val prefilledEmail: String? = null,
        private val isAddedToBackStack: Boolean = true,
    ) : AuthRoute {
        /**
         * The flag is private and read only through this override; it defaults to true, so callers
         * pass false to skip the back stack.
         */
        override fun isAddedToBackStack(): Boolean = isAddedToBackStack
    }

    @Serializable
    data object IdentificationInfo : AuthRoute {
        /**
         * Always false, so this route is never kept on the back stack.
         */
        override fun isAddedToBackStack(): Boolean = false
    }

    /**
     * Unlike EmailEnter, expireAt has no default here and cannot be null.
     */
    @Serializable
    data class LoginEnter(
        val processId: String,
        val processType: ProcessType,
        val expireAt: WrappedOffsetDateTime,
        val passwordRecoverySuccess: Boolean = false,
        private val isAddedToBackStack: Boolean = true,
    ) : AuthRoute {
        override fun isAddedToBackStack(): Boolean = isAddedToBackStack
    }
}
