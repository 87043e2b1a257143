package ru.evtatia.sdk.auth.router

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

sealed interface AuthRoute {

    @Serializable
    data class EmailConfirm(
        val processId: String,
        val processType: ProcessType,
        val expireAt: WrappedOffsetDateTime,
        val email: String,
        val nextResendFrom: WrappedOffsetDateTime,
        val secretLength: Int = 6,
        val isCurrentUserAccountEmail: Boolean = false,
        private val isAddedToBackStack: Boolean = true,
    ) : AuthRoute {

        /**
         * The flag is a private constructor property, so it is still serialized but only this
         * override exposes it.
         */
        override fun isAddedToBackStack() = isAddedToBackStack
    }

    @Serializable
    data class ConfirmationHelp(
        val title: String,
        val description: String,
        private val isAddedToBackStack: Boolean = false,
    ) : AuthRoute {

        /**
         * Defaults to false, unlike EmailConfirm, so this screen stays off the back stack unless a
         * caller passes true.
         */
        override fun isAddedToBackStack() = isAddedToBackStack
    }
}
