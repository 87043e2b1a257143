// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.auth.api.account.model), which the tree
// does not hold. The signed-in user's account as the passport, nickname, aux-token and finishing screens show it,
// carried between routes as JSON (UserAccountNavType uses UserAccount.serializer()). Built with the names
// PreviewConfig gives (emailInfo, ..., avatarInfo); the screens read the same parts as email, phone, displayName,
// password and avatar (avatar.url, *.modifiable), which are the same values under those names.
package ru.evtatia.sdk.auth.api.account.model

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider

@Serializable
data class UserAccount(
    val uid: String,
    val emailInfo: EmailInfo,
    val phoneInfo: PhoneInfo,
    val displayNameInfo: DisplayNameInfo,
    val passwordInfo: PasswordInfo,
    val avatarInfo: AvatarInfo,
    val languageInfo: LanguageInfo,
    /** The services the account is used in. */
    val services: List<Service> = emptyList(),
    /** The outside accounts bound to this one. */
    val socialAccounts: List<SocialAccount> = emptyList(),
) {
    val email: EmailInfo get() = emailInfo
    val phone: PhoneInfo get() = phoneInfo
    val displayName: DisplayNameInfo get() = displayNameInfo
    val password: PasswordInfo get() = passwordInfo
    val avatar: AvatarInfo get() = avatarInfo
}

/** The account's e-mail: its text, and whether the user may change it. */
@Serializable
data class EmailInfo(val title: String? = null, val available: Boolean = false) {
    val modifiable: Boolean get() = available
}

/** The account's phone: its text, and whether the user may change it. */
@Serializable
data class PhoneInfo(val title: String? = null, val available: Boolean = false) {
    val modifiable: Boolean get() = available
}

/** The account's shown name, and whether the user may change it. */
@Serializable
data class DisplayNameInfo(val title: String? = null, val available: Boolean = false) {
    val modifiable: Boolean get() = available
}

/** Whether the user may change the account's password. */
@Serializable
data class PasswordInfo(val available: Boolean = false) {
    val modifiable: Boolean get() = available
}

/** The address of the account's picture, or null. */
@Serializable
data class AvatarInfo(val uri: String? = null) {
    val url: String? get() = uri
}

/** The account's language, and whether the user may change it. */
@Serializable
data class LanguageInfo(val value: Language? = null, val available: Boolean = false)

@Serializable
enum class Language { RU }

/** A service the account is used in, with its logo's address. */
@Serializable
data class Service(val type: ServiceType, val servicedId: String? = null, val logoUrl: String? = null)

@Serializable
enum class ServiceType { WALLET }

/** An outside account bound to the user's account: the service it belongs to (the passport screen marks those services linked). */
@Serializable
data class SocialAccount(val serviceProvider: OauthServiceProvider)
