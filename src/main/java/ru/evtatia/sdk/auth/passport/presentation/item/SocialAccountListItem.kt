package ru.evtatia.sdk.auth.passport.presentation.item

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider

/**
 * A row of the profile's linked-accounts list: the service's name and icon, the tag that tells
 * whether it is linked, the service, and whether it is linked (the click hands both on).
 */
data class SocialAccountListItem(
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    @StringRes val tag: Int,
    val oauthService: OauthServiceProvider,
    val oauthServiceLinked: Boolean,
)
