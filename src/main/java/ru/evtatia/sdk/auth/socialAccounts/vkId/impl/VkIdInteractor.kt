/*
 * Contract for preparing VK SDK setup and reporting the outcome as a VkId action.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.impl

import android.content.Context
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId

internal interface VkIdInteractor {
    suspend fun initVkSdk(context: Context): VkId.Action
}
