/*
 * Serializable AppException carrying two names, name and duplicateName, through the generated
 * serializer.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable
data class Duplicate(val name: String, val duplicateName: String): AppException()
