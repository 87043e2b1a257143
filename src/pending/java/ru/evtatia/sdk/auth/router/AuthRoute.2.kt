package ru.evtatia.sdk.auth.router

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult
import ru.evtatia.sdk.auth.api.model.ApplicationInfo

internal sealed interface AuthRoute {

    /**
     * Each route keeps this flag as a private constructor field that defaults to true. It still
     * counts in equals and serialization, but is read only here.
     */
    fun isAddedToBackStack(): Boolean

    @Serializable
    data class TwoFa(
        val authRequestId: String,
        val userMaskedName: String,
        val availableAuthTypes: List<Challenge.Type>,
        private val newPhoneDigits: String? = null,
        val lastFailedAttemptTimestamp: Long? = null,
        val passwordRecoveryRequested: Boolean? = null,
        private val isAddedToBackStack: Boolean = true,
    ) : AuthRoute {

        override fun isAddedToBackStack(): Boolean = isAddedToBackStack
    }

    @Serializable
    data class AccountAuthRequest(
        val requestTypes: List<AccountRequestTypes>,
        private val isAddedToBackStack: Boolean = true,
    ) : AuthRoute {

        override fun isAddedToBackStack(): Boolean = isAddedToBackStack
    }

    @Serializable
    data class AuthFinishingSuccess(
        val processId: String,
        val processType: ProcessType,
        val accessToken: String = "",
        val bindSocialAccountResult: BindSocialAccountResult? = null,
        val applicationInfo: ApplicationInfo? = null,
        private val isAddedToBackStack: Boolean = true,
    ) : AuthRoute {

        override fun isAddedToBackStack(): Boolean = isAddedToBackStack
    }

    @Serializable
    data class AuthLoading(
        val isForcedRegistration: Boolean = false,
        private val isAddedToBackStack: Boolean = true,
    ) : AuthRoute {

        override fun isAddedToBackStack(): Boolean = isAddedToBackStack
    }
}
