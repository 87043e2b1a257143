/*
 * Callable wrapper that, on each invocation, runs the use case with its stored params and scope.
 */
package app.spay

import kotlinx.coroutines.CoroutineScope

class LoadCardsCoroutine(
    private val useCase: GetPayOnlineUseCase,
    private val params: PayOnlineParams,
    private val workContext: CoroutineScope,
) {
    suspend operator fun invoke() {
        useCase.execute(params, workContext)
    }
}
