package ru.evtatia.sdk.auth.utils

import android.content.Context
import ru.evtatia.sdk.auth.R

/**
 * The link SberID returns to after its sign-in: the app's own, from auth_sber_id_return_url. Null when the app
 * sets none (an empty value, as in this build), and then the screens show the default error instead of SberID.
 */
internal val Context.sberIdReturnUrl: String?
    get() = getString(R.string.auth_sber_id_return_url).takeIf { it.isNotBlank() }
