/*
 * Loads the customer's card list and turns each result into a screen event or an error-handler
 * call. process delegates to fetchCards, which may first show the loading screen. It then combines
 * a one-shot trigger of the params with the repository's card flow and passes every emitted result
 * to checkCardList. checkCardList chooses by the cache-store state and by the network or cached
 * resource, and toollist handles a non-success network resource of a successful cache-store
 * result.
 */
package app.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import timber.log.Timber

/**
 * Fetches the card list for the customer. Single use-case: load cards.
 *
 * Side effects:
 * - Emits [ShowLoadingScreen] up front when the stored tool list has exactly one entry.
 *
 * Outputs:
 * - Collects the card list on the given dispatcher and routes each result through [checkCardList].
 *
 * Deps:
 * - [CardsRepository], [AppEventDispatcher], [SessionStateHolder], [FocusHolder],
 *   [FeatureSettings], [ListOfCardsRequestFactory], [SelectToolErrorHandler].
 *
 * Conditions:
 * - Requires non-null [FullEmissionRequestParams.listOfCardsRequestBody]. When missing, the case
 *   is logged and [UnpredictableEvent] is dispatched.
 */
internal class CardListInteractor(
    private val repository: CardsRepository,
    private val eventSink: AppEventDispatcher,
    private val sessionStore: SessionStateHolder,
    private val tokenHolder: FocusHolder,
    private val cardsSource: FeatureSettings,
    private val requestFactory: ListOfCardsRequestFactory,
    private val errorHandler: SelectToolErrorHandler,
) : BaseUseCaseSuspend<FullEmissionRequestParams, Unit>() {

    override suspend fun process(params: FullEmissionRequestParams, dispatcher: CoroutineDispatcher) {
        fetchCards(params, dispatcher)
    }

    private suspend fun fetchCards(data: FullEmissionRequestParams, dispatcher: CoroutineDispatcher) {
        // A null tool list gives a null size, so, like 0 or 2+ entries, it skips the loading
        // screen.
        val toolListSize = sessionStore.getToolList()?.size;

        if (toolListSize == 1) {
            eventSink.dispatch(ShowLoadingScreen(WaitingState()));
        }

        val listOfCardsRequestBody = data.listOfCardsRequestBody;

        if (listOfCardsRequestBody == null) {
            val elseBranchRequestError = "ELSE BRANCH ERROR";
            // Timber.tag applies to the next log call on this thread, so the error line below
            // carries this tag.
            Timber.tag(elseBranchRequestError)
            Timber.e("Unpredictable case")
            eventSink.dispatch(UnpredictableEvent)
        } else {

            val toolParams = ListOfCardsParams(authorization = data.authorization,
                body = listOfCardsRequestBody)

            val cardsFlow = repository.getListOfCards(toolParams)

            // combine waits until both flows have emitted, then calls the lambda for each new
            // cards result and drops the params; flowOn moves both upstream flows to dispatcher
            // while collect runs in the caller's context.
            requestTrigger(data)
                .combine(cardsFlow) { _, result -> result }
                .flowOn(dispatcher)
                .collect {
                    checkCardList(it, data)
                }
        }
    }

    // Emits the request params once so that every card list result is paired with them.
    private fun requestTrigger(params: FullEmissionRequestParams): Flow<FullEmissionRequestParams> = flow {
        emit(params)
    }

    private fun checkCardList(
        it: CacheStoreResult<Resource<ListOfCardsResponseBody>, Resource<ListOfCardsResponseBody>>,
        params: FullEmissionRequestParams,
    ) {
        // A Success or Error whose network resource is Success goes to validateToolsResult;
        // Processing looks only at cache and ignores network.
        when (it) {
            is CacheStoreResult.Success -> {
                if (it.network is Resource.Success) {
                    errorHandler.validateToolsResult(it.network)
                    return
                }
                // Any other network resource of a Success result is handled by toollist.
                toollist(it.network, params)
            }

            is CacheStoreResult.Error -> {
                if (it.network is Resource.Success) {
                    errorHandler.validateToolsResult(it.network)
                    return;
                }

                // Every non-success network resource, including an ApiError with code 98, gives a
                // generic ErrorEvent here.
                eventSink.dispatch(ErrorEvent())
            }

            is CacheStoreResult.Processing -> {
                // A null cache produces nothing while processing.
                it.cache?.let { resource ->
                    when (resource) {
                        is Resource.Success -> {
                            errorHandler.validateToolsResult(resource)
                        }

                        is Resource.Failure -> {
                            // A Failure that is not an ApiError is ignored here, unlike in
                            // toollist; code 98 shows the no-Wi-Fi dialog, and any other code
                            // sends an ErrorEvent.
                            if (resource.throwable is ApiError) {
                                if ((resource.throwable as ApiError).code == 98) errorHandler.showNoWifiDialog() else eventSink.dispatch(
                                    ErrorEvent()
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private fun toollist(
        response: Resource<ListOfCardsResponseBody>, params: FullEmissionRequestParams
    ) {
        when (response) {
            is Resource.Success -> {
                errorHandler.validateToolsResult(response)
            }

            is Resource.Failure -> {
                // запрашиваем связку
                if (response.throwable is ApiError) {
                    // The when has only an else branch, so every ApiError, whatever its code,
                    // requests the binding state with the same fixed arguments.
                    when (val error = response.throwable as ApiError) {
                        else -> {
                            // запрашиваем связку по умолчанию
                            errorHandler.requestBindingState(
                                null,
                                9999999,
                                true,
                                true
                            );
                        }
                    }
                } else {
                    // A non-ApiError failure is logged without the tag set in fetchCards and ends
                    // in UnpredictableEvent; Resource types other than Success and Failure are
                    // ignored.
                    Timber.e("Unpredictable case")
                    eventSink.dispatch(UnpredictableEvent)
                }
            }

            else -> {}
        }

    }
}
