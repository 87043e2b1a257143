package ru.evtatia.sdk.auth.socialAccounts.vkId.repository

/** Where the VK client's secret key comes from; null when the app has none (VK ID sign-in is then cancelled). */
interface VkIdRepository {
    fun getClientSecretKey(): String?
}
