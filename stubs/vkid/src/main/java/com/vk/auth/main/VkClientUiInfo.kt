// Stand-in for the VK ID SDK (com.vk.auth.main), which the registry does not serve. Only what the sign-in SDK's
// VkIdInteractorImpl builds: the app's icon and name shown on the VK sign-in.
package com.vk.auth.main

import android.graphics.drawable.Drawable

data class VkClientUiInfo(
    val icon: Drawable,
    val appName: String,
)
