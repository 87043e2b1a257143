/*
 * Turns the offered sign-in services and the account's linked outside accounts into the profile's
 * rows, resolving each service's name, icon and link tag to resource ids.
 */
package ru.evtatia.sdk.auth.passport.presentation.item

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.account.model.SocialAccount
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider

/** Builds the profile's linked-accounts rows: one per offered service, in the order offered. */
object SocialAccountResourceManager {

    /** A service is linked when one of the account's [socialAccounts] belongs to it. */
    fun createList(
        socialAccounts: List<SocialAccount>,
        availableSocialAccounts: List<OauthServiceProvider>,
    ): List<SocialAccountListItem> = availableSocialAccounts.map { provider ->
        val linked = socialAccounts.any { it.serviceProvider == provider }
        // Example: with VK and ESIA offered and only a VK account linked, the rows are VK tagged
        // linked and ESIA tagged link; a linked service that is not offered gets no row.
        SocialAccountListItem(
            title = title(provider),
            icon = icon(provider),
            tag = if (linked) R.string.auth_passport_profile_social_account_linked else R.string.auth_passport_profile_social_account_link,
            oauthService = provider,
            oauthServiceLinked = linked,
        )
    }

    /**
     * The when has no else, so adding a provider will not compile until it gets a title here and
     * an icon below.
     */
    private fun title(provider: OauthServiceProvider): Int = when (provider) {
        OauthServiceProvider.VK -> R.string.auth_social_account_vk
        OauthServiceProvider.SBER -> R.string.auth_social_account_sber
        OauthServiceProvider.ESIA -> R.string.auth_social_account_esia
    }

    private fun icon(provider: OauthServiceProvider): Int = when (provider) {
        OauthServiceProvider.VK -> R.drawable.ic_vk_logo
        OauthServiceProvider.SBER -> R.drawable.ic_sber_logo
        OauthServiceProvider.ESIA -> R.drawable.ic_esia_logo
    }
}
