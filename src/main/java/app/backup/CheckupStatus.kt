package app.backup

import app.network.SyncListener

/**
 * What the data check before a backup finds, from the points on this device and the backups on the
 * drive. By ordinal, the backup screen schedules a backup (1) or a restore (3).
 */
enum class CheckupStatus {
    /** Nothing on the device and nothing on the drive: no work. */
    SOURCE_DATA_CRASHED,
    /** Data on the device, none on the drive: back it up. */
    SYNCHRONIZED,
    /** Data on both: the user chooses which side to keep. */
    SYNC_VERSION_CRASHED,
    /** No data on the device, a backup on the drive: restore it. */
    SOURCE_ENTRY_CRASHED,
}

/** The check's verdict on what loadStatus found. */
val SyncListener.checkupStatus: CheckupStatus
    get() = when {
        hasLocalData && isRemoteEmpty -> CheckupStatus.SYNCHRONIZED
        hasLocalData -> CheckupStatus.SYNC_VERSION_CRASHED
        isRemoteEmpty -> CheckupStatus.SOURCE_DATA_CRASHED
        else -> CheckupStatus.SOURCE_ENTRY_CRASHED
    }
