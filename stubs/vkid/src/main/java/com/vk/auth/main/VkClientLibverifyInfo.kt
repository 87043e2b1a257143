// Stand-in for the VK ID SDK (com.vk.auth.main), which the registry does not serve. Only disabled(), which the
// sign-in SDK's VkIdInteractorImpl passes: phone numbers are not verified by the library.
package com.vk.auth.main

class VkClientLibverifyInfo private constructor(val isEnabled: Boolean) {
    companion object {
        @JvmStatic
        fun disabled(): VkClientLibverifyInfo = VkClientLibverifyInfo(false)
    }
}
