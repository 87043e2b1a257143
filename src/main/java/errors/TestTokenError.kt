package errors

/** The payment SDK's test mode asked to fail: the error its test tokenizer answers with ([code] says which). */
class TestTokenError(val code: Int) : Exception("Test mode: tokenization fails as the test parameters ask ($code)")
