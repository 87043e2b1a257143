// Stand-in for the VK ID SDK (com.vk.superapp.core), which the registry does not serve. Only what the sign-in
// SDK's VkIdInteractorImpl builds: the app's name, VK app id and version.
package com.vk.superapp.core

class SuperappConfig {
    data class AppInfo(
        val appName: String,
        val appId: String,
        val appVersion: String,
    )
}
