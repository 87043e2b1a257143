package ru.evtatia.sdk.auth

/**
 * What the sign-in and account screens collect along a process and hand back with the activity result: the phone
 * entered, whether the account was changed or has an email, the newsletter consent, the forced login flag and the
 * outcome of an outside-account sign-in. One instance is shared by the screens of one activity.
 */
class ResultData {
    var phone: String? = null
    var userAccountWasUpdated: Boolean = false
    var userHasEmail: Boolean = false
    var marketingNewsLetterByEmailAccepted: Boolean = false
    var forceLogin: Boolean? = null
    var oauthLinkStatus: OauthResult.OauthLinkStatus? = null

    /** [forceLogin], false when unset. */
    var isForceLogin: Boolean
        get() = forceLogin ?: false
        set(value) {
            forceLogin = value
        }
}
