package ru.obtavia.domain.models

import kotlinx.serialization.Serializable

/** Class to hold a string value. */
@Serializable
data class SchemeWater(val value: String)
