package ru.evtatia.sdk.auth.socialAccounts.vkId.domain

import com.vk.auth.main.VkClientAuthLibConfig
import com.vk.auth.main.VkClientUiInfo
import com.vk.superapp.core.SuperappConfig

/** What the VK SDK starts with: the client's auth data, the app's name and icon, and the app's info. */
data class VkIdSdkParameters(
    val authModelData: VkClientAuthLibConfig.AuthModelData,
    val uiInfo: VkClientUiInfo,
    val appInfo: SuperappConfig.AppInfo,
)
