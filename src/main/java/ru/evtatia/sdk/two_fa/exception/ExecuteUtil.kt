package ru.evtatia.sdk.two_fa.exception

private const val RETRY_COUNT = 5

/**
 * Executes the suspended code passed to the block function.
 * A thrown exception is mapped by the exception resolver to a failed result.
 */
suspend fun <T> execute(
    exceptionResolver: ExceptionResolver = baseExceptionResolver,
    block: suspend () -> Result<T>
): Result<T> {
    return try {
        block()
    } catch (e: Exception) {
        Result.failure(exceptionResolver.resolve(e))
    }
}

/**
 * Executes the suspended code passed to the block function with retry.
 */
suspend fun <T> executeWithRetry(block: suspend () -> Result<T>): Result<T> {
    // Retries only on failed results. A thrown exception ends all attempts at once and goes to the
    // resolver. Four failures then a success means five calls and a success.
    return execute {
        var result = block()
        var attempt = 1
        // repeats a failed call up to RETRY_COUNT attempts in total
        while (result.isFailure && attempt < RETRY_COUNT) {
            result = block()
            attempt++
        }
        result
    }
}
