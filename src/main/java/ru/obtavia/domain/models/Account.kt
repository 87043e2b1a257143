/*
 * Serializable account record in which only deviceToken and licenseToken are required on decode,
 * and every other field falls back to its default, with prices null when absent.
 */
package ru.obtavia.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class Account(
    val deviceToken: String,
    val licenseToken: String,
    val authType: AuthType = AuthType.NONE,
    val fullName: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val phone: String = "",
    val avatarUrl: String = "",
    val isFake: Boolean = false,
    val access: Long = 0L,
    val prices: Prices? = null,
)
