package app.spay

import app.log.LoggerRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.domain.model.request.SpasiboBonusesRequestBody
import spay.sdk.domain.model.response.spasibo.SpasiboBonusesResponseBody

/** The SDK's features looked up by FeatureFlags.isFeatureEnabled (S_BONUSES: the user's bonuses). */
enum class Feature { S_BONUSES }

/** The bonus balance request of the order ([requestBody]: its session and order). */
class BonusesRequest(val requestBody: SpasiboBonusesRequestBody)

/** The screen content while something loads ([message] the text shown meanwhile). */
class LoadingContent(val message: RequestFactory) : CardsContent()

/** The user's bonuses for the order, as the server answered them. */
data class SpasiboBonusesLoaded(val data: SpasiboBonusesResponseBody) : CardsContent()

/** The user has no bonuses the order can take (or the server did not tell them). */
object NoBonusesContent : CardsContent()

/**
 * The user's bonuses for the order: [load] asks the server ([api]) through loadBonuses and keeps
 * what it answers in the checkout ([store]); without a connection the bonuses stay as they were.
 */
class BonusesRepository(val api: SpayApiImpl, private val store: CheckoutStore) {

    suspend fun load(request: BonusesRequest, scope: CoroutineScope) {
        loadBonuses(FlowCollector { content ->
            when (content) {
                is SpasiboBonusesLoaded -> store.setSpasiboBonuses(content.data)
                is NoInternetConnectionError -> LoggerRegistry.rootLogger.error("No connection for the bonuses")
            }
        }, this, request, scope)
    }

    companion object {
        /** The order takes no bonuses: none are kept or taken off its sum. */
        fun resetBonuses(repository: BonusesRepository) = repository.store.setSpasiboBonuses(null)
    }
}
