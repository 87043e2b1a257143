package app.models

import java.io.Serializable

/**
 * Uses java.io.Serializable rather than the kotlinx annotation, so Java object serialization
 * applies.
 */
data class Folder(@JvmField val id: String, val name: String, val icon: String, val visible: Boolean, val color:String) :
    Serializable
{
    // id is a field for Java callers; this keeps the getter Java code also calls.
    fun getId(): String = id
}
