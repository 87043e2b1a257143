package env

/**
 * The Drive folder that DriveStorage uploads the backup files to and lists them from, read through
 * `.value` when first used: "root", the user's My Drive (Drive's alias for its root folder), where
 * the drive.file scope lets the app see the files it made.
 */
val ROUTES_FOLDER_ID: Lazy<String> = lazyOf("root")
