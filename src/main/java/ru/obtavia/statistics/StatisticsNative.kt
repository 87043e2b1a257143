/*
 * Exposes two native functions backed by a library that loads once, when the object is first
 * accessed.
 */
package ru.obtavia.statistics

import android.content.Context

/**
 * JNI bridge:
 * ru.obtavia.statistics.StatisticsNative → JNIEXPORT … JNICALL Java_ru_obtavia_statistics_StatisticsNative_…
 */
object StatisticsNative {
    init {
        System.loadLibrary("dapdriftstatistics")
    }

    external fun init(context: Context)
    external fun getToken(deviceId: String): String
}
