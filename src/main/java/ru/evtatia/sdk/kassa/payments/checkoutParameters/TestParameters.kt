package ru.evtatia.sdk.kassa.payments.checkoutParameters

/**
 * Test-mode settings of a checkout; the empty form means none. With a [mockConfiguration] the checkout
 * tokenizes nothing on the server: its test tokenizer answers (an error when [MockConfiguration.completeWithError]).
 */
data class TestParameters(
    val showLogs: Boolean = false,
    val mockConfiguration: MockConfiguration? = null
) : java.io.Serializable

/** The checkout's test mode: no server is asked, a test token (or a test error) comes back. */
data class MockConfiguration(val completeWithError: Boolean = false) : java.io.Serializable
