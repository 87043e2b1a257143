package ru.evtatia.sdk.two_fa.exception

import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The two-factor SDK's requests: a failed answer is asked again up to five times; a throw ends at once as a failure. */
class ExecuteWithRetryTest {

    @Test
    fun failedAnswersRetryFiveTimesAndAThrowBecomesAFailure() = runBlocking {
        var calls = 0
        val busy = executeWithRetry<Int> { calls++; Result.failure(ProcessingRequestFailure("busy")) }
        assertEquals(5, calls)
        assertTrue(busy.exceptionOrNull() is ProcessingRequestFailure)

        calls = 0
        val offline = executeWithRetry<Int> { calls++; throw IOException("offline") }
        assertEquals(1, calls)
        assertTrue(offline.exceptionOrNull() is NetworkConnectionFailure)
    }
}
