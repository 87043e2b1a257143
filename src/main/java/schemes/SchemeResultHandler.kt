package schemes

/**
 * Receives the result of a successful scheme task: CallbackDispatcher kinds 16 and 17 pass their
 * OnSuccessListener result to it.
 */
fun interface SchemeResultHandler {
    operator fun invoke(result: Any?)
}
