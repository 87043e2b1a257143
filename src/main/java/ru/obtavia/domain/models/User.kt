/*
 * Serializable user profile whose regDate is @Contextual, so a Date serializer must be registered
 * in the SerializersModule used to encode or decode it.
 */
package ru.obtavia.domain.models

import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class User(
    val id: String,
    val fullName: String,
    @Contextual val regDate: Date,
    val phone: String,
    val email: String,
    val isCompany: Boolean,
    val avatarUrl: String,
    val blocked: Boolean,
)
