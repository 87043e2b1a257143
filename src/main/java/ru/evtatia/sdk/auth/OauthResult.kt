package ru.evtatia.sdk.auth

/** The outcome of signing in with an outside account. */
object OauthResult {

    /** What binding the outside account did; ACCOUNT_CREATED when a new account was made for it. */
    enum class OauthLinkStatus { ACCOUNT_CREATED }
}
