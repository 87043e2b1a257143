/*
 * Four backup sync choices; their declaration order fixes each constant's ordinal.
 */
package app.backup;

public enum BackupSyncOption {
   ALL_NONE,
   DRIVE_ONLY,
   ALL_YES,
   LOCAL_ONLY;
}
