package ru.evtatia.sdk.two_fa.exception

import android.os.Parcelable
import java.io.IOException

/**
 * What a two-factor request ends in when it fails: a Throwable, so that it travels in a failed
 * Result, and parcelable, so that a screen's state can keep it.
 */
abstract class Failure : Exception(), Parcelable

/** Maps an exception thrown by a request to the failure execute returns. */
fun interface ExceptionResolver {
    fun resolve(exception: Exception): Failure
}

/** The resolver execute uses by default: an I/O error is a lost connection, anything else a failed request. */
val baseExceptionResolver: ExceptionResolver = ExceptionResolver { exception ->
    if (exception is IOException) NetworkConnectionFailure(exception.message) else ProcessingRequestFailure(exception.message)
}

/** This throwable as a two-factor failure: a Failure as it is, anything else a failed request with its message. */
fun Throwable.asFailure(): Failure = this as? Failure ?: ProcessingRequestFailure(message)
