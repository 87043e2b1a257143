// Stand-in for the sign-in SDK's missing server-API layer, which the tree does not hold.
// The outcome of binding an outside account, carried by the finishing route; callers read no member of it.
package ru.evtatia.sdk.auth.api.account.socialAccount.model

import kotlinx.serialization.Serializable

@Serializable
class BindSocialAccountResult
