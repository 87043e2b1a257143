// Stand-in for the VK ID SDK (com.vk.auth.main), which the registry does not serve. Only what the sign-in SDK's
// VkIdInteractorImpl builds: the client's auth data.
package com.vk.auth.main

class VkClientAuthLibConfig {
    /** The client's secret, how phone numbers are verified, and whether the sign-in may be cancelled. */
    data class AuthModelData(
        val clientSecret: String,
        val libverifyInfo: VkClientLibverifyInfo,
        val isCancelable: Boolean,
    )
}
