package app.models

import java.io.Serializable

/**
 * Uses java.io.Serializable rather than the kotlinx annotation, so Java object serialization
 * applies.
 */
data class Folder(val id: String, val name: String, val icon: String, val visible: Boolean, val color:String) :
    Serializable
