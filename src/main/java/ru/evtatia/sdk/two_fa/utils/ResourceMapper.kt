package ru.evtatia.sdk.two_fa.utils

import android.content.Context
import ru.evtatia.sdk.two_fa.R
import ru.evtatia.sdk.two_fa.exception.Failure
import ru.evtatia.sdk.two_fa.exception.InvalidTokenFailure
import ru.evtatia.sdk.two_fa.exception.NetworkConnectionFailure
import ru.evtatia.sdk.two_fa.exception.ProcessingRequestFailure

/**
 * The text the two-factor screens show for a failure (an error screen's description, a notice):
 * a lost connection and an unknown sign-in have their own; a refused request tells the server's
 * text, or the general one when it gave none.
 */
class ResourceMapper(private val context: Context) {

    fun map(failure: Failure): String = when (failure) {
        is NetworkConnectionFailure -> context.getString(R.string.two_fa_network_error)
        is InvalidTokenFailure -> context.getString(R.string.two_fa_invalid_token_error)
        is ProcessingRequestFailure -> failure.error?.takeIf { it.isNotBlank() } ?: context.getString(R.string.two_fa_technical_error)
        else -> context.getString(R.string.two_fa_technical_error)
    }
}
