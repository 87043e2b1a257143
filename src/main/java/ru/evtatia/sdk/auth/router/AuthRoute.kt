/*
 * Defines the closed set of screens in an authentication flow as a sealed hierarchy of route
 * values, each carrying the arguments its screen needs. Every variant is annotated for
 * kotlinx.serialization, so a route can be encoded and restored with its fields, and any new
 * parameter must itself be serializable. Most screens identify the running process by a processId
 * paired with a ProcessType, and many add an expireAt timestamp. Each variant also reports an
 * isAddedToBackStack flag, which is true by default unless a route fixes or defaults it to false.
 */
package ru.evtatia.sdk.auth.router

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.api.model.ProcessError

/**
 * Being sealed, all implementations live here, so an exhaustive when over AuthRoute needs no else
 * branch and stops compiling when a variant is added.
 */
sealed interface AuthRoute {

    /**
     * Data classes take this flag as a constructor parameter with a default, so callers can
     * override it per instance, while the two objects hard-code false.
     */
    val isAddedToBackStack: Boolean

    @Serializable
    data class AcceptTerms(
        val processId: String,
        val processType: ProcessType,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute

    @Serializable
    data class AuthFinishingFailure(
        val processError: ProcessError,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute

    /**
     * The nullable fields default to null when not supplied. newPhoneDigits is private, so it is
     * readable only inside this class, yet it still takes part in equals, copy and the serialized
     * form.
     */
    @Serializable
    data class TwoFa(
        val authRequestId: String,
        val userMaskedName: String,
        val availableAuthTypes: List<Challenge.Type>,
        private val newPhoneDigits: String? = null,
        val lastFailedAttemptTimestamp: Long? = null,
        val passwordRecoveryRequested: Boolean? = null,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute

    @Serializable
    data class AccountAuthRequest(
        val requestTypes: List<AccountRequestTypes>,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute

    /**
     * Everything after processType is optional, so the route can be built from the process
     * identity alone.
     */
    @Serializable
    data class AuthFinishingSuccess(
        val processId: String,
        val processType: ProcessType,
        val accessToken: String = "",
        val bindSocialAccountResult: BindSocialAccountResult? = null,
        val applicationInfo: ApplicationInfo? = null,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute

    @Serializable
    data class AuthLoading(
        val isForcedRegistration: Boolean = false,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute

    /**
     * secretLength defaults to 6, so the screen expects a six-character code unless another length
     * is passed. nextResendFrom is a timestamp separate from expireAt.
     */
    @Serializable
    data class EmailConfirm(
        val processId: String,
        val processType: ProcessType,
        val expireAt: WrappedOffsetDateTime,
        val email: String,
        val nextResendFrom: WrappedOffsetDateTime,
        val secretLength: Int = 6,
        val isCurrentUserAccountEmail: Boolean = false,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute

    /**
     * This is the only data-class route whose flag defaults to false. It carries display text
     * only, with no process identifiers.
     */
    @Serializable
    data class ConfirmationHelp(
        val title: String,
        val description: String,
        override val isAddedToBackStack: Boolean = false,
    ) : AuthRoute

    @Serializable
    data class EmailEnter(
        val processId: String,
        val processType: ProcessType,
        val expireAt: WrappedOffsetDateTime? = null,
        val prefilledEmail: String? = null,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute

    /**
     * A data object has one instance and no arguments, so its flag is a getter that always returns
     * false and cannot be set per use.
     */
    @Serializable
    data object IdentificationInfo : AuthRoute {
        override val isAddedToBackStack: Boolean get() = false
    }

    @Serializable
    data class LoginEnter(
        val processId: String,
        val processType: ProcessType,
        val expireAt: WrappedOffsetDateTime,
        val passwordRecoverySuccess: Boolean = false,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute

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

    /**
     * Like IdentificationInfo, this route has a fixed false flag and carries no error details.
     */
    @Serializable
    data object OauthFailure : AuthRoute {
        override val isAddedToBackStack: Boolean
            get() = false
    }

    /**
     * This route holds the process type as a raw Int code rather than a ProcessType, defaulting to
     * -1. All fields are optional, so the profile can be opened with none of them.
     */
    @Serializable
    data class PassportProfile(
        val account: UserAccount? = null,
        val processTypeCode: Int = -1,
        val successMessage: String? = null,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute

    @Serializable
    data class PasswordCreate(
        val processId: String,
        val processType: ProcessType,
        val expireAt: WrappedOffsetDateTime? = null,
        val isEmailSet: Boolean = false,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute

    /**
     * account has no default, so every caller must pass it explicitly, even as null.
     */
    @Serializable
    data class PasswordEnter(
        val processId: String,
        val processType: ProcessType,
        val expireAt: WrappedOffsetDateTime,
        val account: Account?,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute

    @Serializable
    public data class PasswordFinish(
        val processType: ProcessType,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute

    /**
     * This route has the same shape as EmailConfirm, but with a phone instead of an email and
     * without the isCurrentUserAccountEmail flag.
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

    /**
     * Ввод телефона.
     *
     * @param countryCallingCodes Список кодов стран.
     */
    @Serializable
    data class PhoneEnter(
        val processId: String,
        val processType: ProcessType,
        val countryCallingCodes: List<CountryCallingCode>,
        val expireAt: WrappedOffsetDateTime? = null,
        val prefilledPhone: String? = null,
        val prefilledCountryCallingCode: CountryCallingCode? = null,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute

    /**
     * accounts is required and has no default. An empty list is still accepted, because the type
     * does not check its size.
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
