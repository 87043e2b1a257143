// Stand-in for the sign-in SDK's missing server-API layer, which the tree does not hold.
// The outside account services an account can be bound to, and the parameters each needs to start its sign-in
// (the passport screen opens the VK ID, ESIA or SberID screen with them).
package ru.evtatia.sdk.auth.api.account.socialAccount.model

enum class OauthServiceProvider { VK, SBER, ESIA }

/** What a service needs to start its sign-in. */
sealed interface OauthCodeParameters : java.io.Serializable

class VkOauthCodeParameters : OauthCodeParameters

class SberOauthCodeParameters : OauthCodeParameters

class EsiaOauthCodeParameters : OauthCodeParameters
