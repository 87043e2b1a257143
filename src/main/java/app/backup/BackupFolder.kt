package app.backup

import kotlinx.serialization.Serializable

@Serializable
data class BackupFolder(
    val id: String,
    val name: String,
    val color: String?,
    val icon: String?,
    val visible: Boolean,
) {

    companion object
}
