package ru.evtatia.sdk.auth

/** [baseHost], for the callers that ask for it as a function (the password screen's offer text). */
fun getBaseHost(): String = baseHost
