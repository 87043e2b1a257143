package app.drive.transfer

import androidx.room.withTransaction
import app.backup.BackupPayload
import app.points2.PointsRepository
import app.points2.PointsSyncAction

/**
 * Replaces everything in the points database by [payload] in one transaction: PointsSyncAction
 * clears the tables, then writes the payload's rows.
 */
suspend fun PointsRepository.replaceAll(payload: BackupPayload) {
    database.withTransaction { PointsSyncAction(this, payload)() }
}
