/*
 * Holds a remote file's name, id and integer version as one value.
 */
package app.models

data class DriveFile(
    val name: String,
    val id: String,
    val version: Int
)
