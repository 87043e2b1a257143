package ru.evtatia.sdk.auth.router.account

import androidx.navigation.NavType

/** The account nav host's name for the sign-in router's [ru.evtatia.sdk.auth.router.auth.navTypeOf]. */
internal inline fun <reified T> navTypeOf(isNullableAllowed: Boolean): NavType<T> =
    ru.evtatia.sdk.auth.router.auth.navTypeOf(isNullableAllowed)
