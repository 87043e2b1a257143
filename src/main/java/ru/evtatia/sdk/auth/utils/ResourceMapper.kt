package ru.evtatia.sdk.auth.utils

import android.content.Context
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.model.ErrorAccountNotFound
import ru.evtatia.sdk.auth.api.model.ErrorInvalidSecret
import ru.evtatia.sdk.auth.api.model.ErrorPasswordRequirementsViolated
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.api.model.NetworkConnectionFailure
import ru.evtatia.sdk.auth.api.model.RegistrationProcessError

/** The texts the sign-in screens show for failures, outside services and the expired-process dialog. */
class ResourceMapper(private val context: Context) {

    /** The message for [failure]; one the screens do not tell apart gets the default error. */
    fun map(failure: Failure): String = when (failure) {
        is NetworkConnectionFailure -> context.getString(R.string.auth_network_error)
        is FeatureFailure -> when (val error = failure.error) {
            is ErrorPasswordRequirementsViolated -> error.title
            is ErrorAccountNotFound -> context.getString(R.string.auth_account_not_found_error)
            is ErrorInvalidSecret -> context.getString(R.string.auth_wrong_code_error, error.attemptsLeft)
            is RegistrationProcessError.ProcessExpired -> context.getString(R.string.auth_process_expired_error)
            else -> context.getString(R.string.auth_default_error)
        }
        else -> context.getString(R.string.auth_default_error)
    }

    /** The name of an outside account service as the user knows it. */
    fun mapServiceProviderToStringName(provider: OauthServiceProvider): String = context.getString(
        when (provider) {
            OauthServiceProvider.VK -> R.string.auth_service_vk
            OauthServiceProvider.SBER -> R.string.auth_service_sber
            OauthServiceProvider.ESIA -> R.string.auth_service_esia
        }
    )

    /** The message of the dialog that offers to start an expired [type] process again. */
    @Suppress("UNUSED_PARAMETER")
    fun resetProcessDialog(type: ProcessType): String = context.getString(R.string.auth_reset_process_dialog_message)
}
