package ru.evtatia.sdk.auth

import android.content.Context
import org.koin.core.context.GlobalContext

/**
 * The host of the sign-in SDK's web pages (support forms, documents): the setting auth_base_host,
 * read from the app's resources through the application context the app gives Koin at start.
 */
val baseHost: String
    get() = GlobalContext.get().get<Context>().getString(R.string.auth_base_host)
