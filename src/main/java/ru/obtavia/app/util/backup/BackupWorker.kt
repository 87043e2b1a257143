/*
 * Runs a backup as a WorkManager coroutine job shown as a foreground task. doWork sets up the
 * notification channel and an ongoing notification, reads the hard-backup flag from the input
 * data, then calls the backup repository. The outcome is written to the preferences store as a
 * BACKUP status, with the error attached on failure. A failure also posts a separate notification
 * with an error message and ends the work. A retry is requested only for UnknownException.
 * Dependencies come in through the constructor.
 */
package ru.obtavia.app.util.backup

import android.app.NotificationManager.IMPORTANCE_LOW
import android.content.Context
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import android.os.Build
import androidx.annotation.Keep
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.backup.BackupOperationStatus
import app.backup.BackupOperationType
import app.models.Failure2 as Failure
import app.models.Success
import app.models.UnknownException
import app.notify.NotificationHelper
import app.di.buildNotification
import app.di.cancelNotification
import org.koin.core.component.KoinComponent
import app.network.PreferencesStore
import ru.obtavia.R
import timber.log.Timber
import app.drive.transfer.BackupRepository
import app.drive.transfer.invoke
import app.ui.helpers.getBackupStatusResId

@Keep
class BackupWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
    private val backUpUsersDataUseCase: BackupRepository,
    private val settingsRepository: PreferencesStore,
    private val notificationHelper: NotificationHelper,
) : CoroutineWorker(appContext, workerParams),
    KoinComponent {

    override suspend fun doWork(): Result {
        val channelId = appContext.getString(R.string.notif_backup_id)
        val title = appContext.getString(R.string.backup_worker_title)
        val pendingIntent = notificationHelper.createPendingIntent(
            R.id.nav_backup,
            null
        )

        val channelName = appContext.getString(R.string.notif_backup_name)
        notificationHelper.createChannel(
            IMPORTANCE_LOW,
            channelId,
            channelName
        )
        // Id 1002 is the id the failure branch posts its error notification under, so it is
        // cleared here before the new run starts.
        notificationHelper.cancelNotification(1002)
        val notification = notificationHelper.buildNotification(
            channelId = channelId,
            title = title,
            statusResourceId = true,
            message = appContext.getString(R.string.backup_worker_message_run),
            pendingIntent = pendingIntent
        )

        // Id 1001 holds the ongoing notification while the worker runs. The data-sync foreground
        // service type is passed only from Android Q on, and 0 otherwise.
        setForegroundAsync(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ForegroundInfo(1001, notification, FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            } else {
                ForegroundInfo(1001, notification, 0)
            }
        )
        // A missing IS_HARD_BACKUP key reads as false.
        val isHardBackup = inputData.getBoolean("IS_HARD_BACKUP", false)

        val resultBackup = backUpUsersDataUseCase(isHardBackup)
        return when (resultBackup) {
            is Success -> {
                settingsRepository.saveBackupStatus(
                    BackupOperationStatus(operationType = BackupOperationType.BACKUP)
                )
                Result.success()
            }

            is Failure -> {
                Timber.tag("Sample_Drive").d("BackupWorker error ${resultBackup.error}")
                settingsRepository.saveBackupStatus(
                    BackupOperationStatus(
                        operationType = BackupOperationType.BACKUP,
                        exception = resultBackup.error
                    )
                )
                // The error is mapped to a string resource id, and that text becomes the body of
                // the error notification.
                val errorResId = getBackupStatusResId(resultBackup.error)
                val message = appContext.getString(errorResId)
                notificationHelper.showNotification(
                    1002,
                    notificationHelper.buildNotification(
                        channelId = channelId,
                        title = title,
                        statusResourceId = false,
                        message = message,
                        pendingIntent = pendingIntent
                    )
                )

                // Result.retry lets WorkManager run the work again under its backoff policy, while
                // any other error ends it as failed.
                if (resultBackup.error is UnknownException) {
                    Result.retry()
                } else {
                    Result.failure()
                }
            }
        }
    }
}
