package ru.evtatia.sdk.auth.router

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

public interface AuthRoute {

    @Serializable
    public data class PasswordFinish(
        val processType: ProcessType,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute

    /**
     * Serializable, so every field type must be serializable too; when decoding, absent fields
     * take the defaults of 6 and true.
     */
    @Serializable
    public data class PhoneConfirm(
        val processId: String,
        val processType: ProcessType,
        val expireAt: WrappedOffsetDateTime,
        val phone: String,
        val nextResendFrom: WrappedOffsetDateTime,
        val secretLength: Int = 6,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute
}
