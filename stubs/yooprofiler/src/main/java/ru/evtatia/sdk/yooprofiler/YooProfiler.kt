package ru.evtatia.sdk.yooprofiler

import java.util.UUID

enum class ProfileEventType { LOGIN, PAYMENT }

/**
 * Stand-in for the payment SDK's profiler library (ru.evtatia.sdk.yooprofiler), which the tree does not hold:
 * opens a profiling session for a sign-in or a payment and names it by an id that the tokenization request
 * carries. It gathers nothing about the device.
 */
class YooProfiler {
    sealed class Result {
        data class Success(val sessionId: String) : Result()
        data class Fail(val description: String) : Result()
    }

    fun profile(type: ProfileEventType): Result = Result.Success("${type.name.lowercase()}-${UUID.randomUUID()}")
}
