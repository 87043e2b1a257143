package ru.evtatia.sdk.auth.router

import kotlinx.serialization.Serializable

/**
 * What the account request route asks the user to add to the account before the sign-in goes on.
 */
@Serializable
enum class AccountRequestTypes { EMAIL, PHONE }
