package app.models

import kotlinx.serialization.Serializable

/**
 * schemesCount is a stored number, not counted from any list here.
 */
@Serializable
data class Water(
    @JvmField
    val id: String,
    @JvmField
    val name: String,
    @JvmField
    val schemesCount: Int,
)
{
    // The fields are public for Java callers; these keep the getters Java code also calls.
    fun getId(): String = id
    fun getName(): String = name
    fun getSchemesCount(): Int = schemesCount
}
