@file:JvmName("YandexTokenSave")

package app.backup2

import kotlinx.coroutines.runBlocking

/**
 * Stores the Yandex OAuth token of a successful Yandex sign-in (BackupAuthCallback, before the Yandex
 * drive work starts), waiting for the write so that the work reads the new token.
 */
fun saveYandexToken(viewModel: DriveTypeSyncManager, token: String) = runBlocking {
    viewModel.account.saveDeviceToken(token)
}
