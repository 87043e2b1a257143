package app.backup

import app.models.AppException
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * date defaults to construction time in epoch milliseconds, exception to null.
 */
@Serializable
data class BackupOperationStatus(
    val operationType: BackupOperationType,
    val date: Long = Date().time,
    val exception: AppException? = null,
) {
    companion object
}
