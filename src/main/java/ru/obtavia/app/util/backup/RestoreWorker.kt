/*
 * Runs a data restore as a WorkManager coroutine job shown as a foreground task, with the same
 * notification flow as the backup worker but restore texts. doWork reads the replace flag from the
 * input data and passes it to the points sync repository. Success stores a RESTORE status. Failure
 * stores the same status with the error, posts an error notification and then asks for a retry for
 * UnknownException only, or fails otherwise.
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
import app.drive.transfer.PointsSyncRepository
import app.drive.transfer.invoke
import app.ui.helpers.getBackupStatusResId

@Keep
class RestoreWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
    private val restoreUsersDataUseCase: PointsSyncRepository,
    private val settingsRepository: PreferencesStore,
    private val notificationHelper: NotificationHelper,
) : CoroutineWorker(appContext, workerParams),
    KoinComponent {

    override suspend fun doWork(): Result {
        // The channel id and name are the same resources the backup worker uses, so both workers'
        // notifications land in one channel.
        val channelId = appContext.getString(R.string.notif_backup_id)
        val title = appContext.getString(R.string.restore_worker_title)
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
        // Clears id 1002, where a failed run posts its error notification, before the new run
        // starts.
        notificationHelper.cancelNotification(1002)
        val notification = notificationHelper.buildNotification(
            channelId = channelId,
            title = title,
            statusResourceId = true,
            message = appContext.getString(R.string.restore_worker_message_run),
            pendingIntent = pendingIntent
        )

        // The ongoing notification uses id 1001. The data-sync service type is set only from
        // Android Q on, and 0 on older versions.
        setForegroundAsync(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ForegroundInfo(1001, notification, FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            } else {
                ForegroundInfo(1001, notification, 0)
            }
        )

        // A missing REPLACE_USER_DATA key reads as false.
        val isReplaceUserData = inputData.getBoolean("REPLACE_USER_DATA", false)

        val resultRestore = restoreUsersDataUseCase(isReplaceUserData)
        return when (resultRestore) {
            is Success -> {

                settingsRepository.saveBackupStatus(BackupOperationStatus(operationType = BackupOperationType.RESTORE))

                Result.success()
            }

            is Failure -> {
                Timber.tag("Sample_Drive").d("RestoreWorker error ${resultRestore.error}")
                settingsRepository.saveBackupStatus(BackupOperationStatus(operationType = BackupOperationType.RESTORE, exception = resultRestore.error))
                // The error selects a string resource id whose text becomes the error
                // notification's message.
                val errorResId = getBackupStatusResId(resultRestore.error)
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

                // Only UnknownException leads to Result.retry, which has WorkManager reschedule
                // the work, and other errors are final.
                if (resultRestore.error is UnknownException) {
                    Result.retry()
                } else {
                    Result.failure()
                }
            }
        }
    }
}
