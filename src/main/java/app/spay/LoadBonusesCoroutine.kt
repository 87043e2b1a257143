/*
 * Loads Spasibo bonuses and emits to the collector twice: first a loading state, then one final
 * value. A success with a positive maxPointsAmount emits SpasiboBonusesLoaded. A no-internet
 * failure emits an error that holds a retry task. Every other outcome resets the repository's
 * bonuses and emits NoBonusesContent.
 */
package app.spay

import kotlinx.coroutines.flow.FlowCollector
import retry.RetryTask
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.spasibo.SpasiboBonusesResponseBody
import kotlinx.coroutines.CoroutineScope

suspend fun loadBonuses(
    flow: FlowCollector<CardsContent>,
    repository: BonusesRepository,
    bonusesType: BonusesRequest,
    sPayScope: CoroutineScope,
) {
    // This default is emitted whenever neither branch below assigns content.
    var content: CardsContent = NoBonusesContent

    flow.emit(LoadingContent(ListOfCardsLoading()))

    val response = (repository.api as SpayApiImpl).getSpasiboBonuses(bonusesType.requestBody)

    when (response) {
        is ContentResponse.Success -> {
            val data = response.data as SpasiboBonusesResponseBody?
            if (data?.loyaltyAppInfo != null && data.loyaltyAppInfo.maxPointsAmount > 0) {
                content = SpasiboBonusesLoaded(data)
            } else {
                BonusesRepository.resetBonuses(repository)
            }
        }

        is ContentResponse.Failure -> {
            if (response.error == ErrorEntity.NoInternet) {
                content = NoInternetConnectionError(RetryTask(repository, bonusesType, sPayScope, null, 11))
            } else {
                BonusesRepository.resetBonuses(repository)
            }
        }
    }

    flow.emit(content)
}
