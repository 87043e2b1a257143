// Stand-in for the VK ID SDK (com.vk.api.sdk), which the registry does not serve. Only what the sign-in SDK's
// VkIdInteractorImpl calls. No VK app is configured here: the app id is 0, and nobody is signed in with VK.
package com.vk.api.sdk

import android.content.Context

object VK {
    /** The VK app id of this app; 0: none is configured. */
    @JvmStatic
    fun getAppId(context: Context): Int = 0

    /** Whether a VK user is signed in; never here. */
    @JvmStatic
    fun isLoggedIn(): Boolean = false
}
