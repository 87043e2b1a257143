/*
 * Revokes the token through the API and reports through the router: a loading screen first, then
 * one result. A no-internet failure becomes a retryable error. Any other failure becomes
 * RevokeFailEffect and success becomes RevokeSuccess, both carrying state.token.
 */
package app.spay

import retry.RetryTask
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity
import kotlinx.coroutines.CoroutineScope

suspend fun fetchResult(
    dependencies: PageTitleFetcher,
    state: FetchState,
    sPayScope: CoroutineScope,
) {
    val router = dependencies.source as CardSelectionRouterImpl

    router dispatch ShowLoadingScreen(EmptyLoadingState())

    val response = (dependencies.api as SpayApiImpl).revokeToken()

    val result = when (response) {
        is ContentResponse.Failure -> {
            if (response.error == ErrorEntity.NoInternet) {
                // The retry task captures the same dependencies, state and scope, so a retry can
                // repeat this request.
                HandleExceptionResult(NoInternetConnectionError(RetryTask(dependencies, state, sPayScope, null, 12)))
            } else {
                HandleRevokeTokenResult(RevokeFailEffect(state.token))
            }
        }

        is ContentResponse.Success -> {
            HandleRevokeTokenResult(RevokeSuccess(state.token))
        }
    }

    router dispatch result
}
