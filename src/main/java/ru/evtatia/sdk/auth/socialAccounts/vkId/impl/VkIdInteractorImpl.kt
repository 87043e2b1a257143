/*
 * Builds the VK SDK setup from the repository's client secret and from the host app's label, icon,
 * VK app id and version name, then wraps it in an Init action. It returns Cancel instead when the
 * secret is null or the icon cannot be loaded, so callers always receive an action rather than an
 * exception for these cases.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.impl

import android.content.Context
import com.vk.api.sdk.VK
import com.vk.auth.main.VkClientAuthLibConfig
import com.vk.auth.main.VkClientLibverifyInfo
import com.vk.auth.main.VkClientUiInfo
import com.vk.superapp.core.SuperappConfig
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId
import ru.evtatia.sdk.auth.socialAccounts.vkId.domain.VkIdSdkParameters
import ru.evtatia.sdk.auth.socialAccounts.vkId.repository.VkIdRepository

internal class VkIdInteractorImpl(private val vkIdRepository: VkIdRepository) : VkIdInteractor {
    override suspend fun initVkSdk(context: Context): VkId.Action {
        val clientSecretKey = vkIdRepository.getClientSecretKey()
        // A missing secret ends the call before any Context or package manager lookups.
        if (clientSecretKey == null) {
            return VkId.Action.Cancel
        }

        // Libverify is passed in disabled for this auth model.
        val authModelData = VkClientAuthLibConfig.AuthModelData(
            clientSecretKey,
            VkClientLibverifyInfo.disabled(),
            true
        )
        val appName = context.getString(context.applicationInfo.labelRes)
        // The elvis turns a null icon into Cancel, the same outcome as a missing secret.
        val appIcon = context.applicationInfo.loadIcon(context.packageManager)
            ?: return VkId.Action.Cancel

        // The VK app id comes from the VK SDK as a number and is passed as a string.
        // getPackageInfo with flags 0 is a deprecated overload, hence the suppression. A null
        // versionName becomes an empty string.
        return VkId.Action.Init(
            VkIdSdkParameters(
                authModelData = authModelData,
                uiInfo = VkClientUiInfo(
                    appIcon,
                    appName,
                ),
                appInfo = SuperappConfig.AppInfo(
                    appName,
                    VK.getAppId(context).toString(),
                    @Suppress("DEPRECATION") context.packageManager.getPackageInfo(
                        context.packageName,
                        0
                    )?.versionName ?: ""
                ),
            )
        )
    }
}
