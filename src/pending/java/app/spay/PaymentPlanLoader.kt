/*
 * Starts background loading of payment plans for an order screen and returns the request
 * unchanged. It picks one flow to pair with sourceFlow: the repository's plans flow if there is
 * one, otherwise a bonuses flow when bonus payment is selected and a bonus request exists,
 * otherwise sourceFlow alone. The chosen flow runs through PlanResultFlow on the given dispatcher
 * and is launched in the caller's scope.
 */
package app.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import spay.sdk.domain.model.PayStrategy

class PaymentPlanLoader(
    private val request: OrderScreenInteractorRequestParams,
    private val repository: PaymentRepository,
    private val sourceFlow: Flow<*>,
    private val dispatcher: CoroutineDispatcher
) : suspend (CoroutineScope) -> OrderScreenInteractorRequestParams {

    override suspend fun invoke(scope: CoroutineScope): OrderScreenInteractorRequestParams {
        val bnplRequest = request.bnplPlanRequest
        val bonusRequest = request.spasiboBonusesRequest

        val bnplPlansFlow = repository.loadPlans(request.authorization, bnplRequest)

        // Throws ClassCastException unless the store is a CheckoutStoreImpl; the strategy is read
        // once, so later changes do not affect this run.
        val selectedStrategy: PayStrategy? = (repository.store as CheckoutStoreImpl).payStrategy.state.value

        // Bonuses are only loaded when paying with bonuses is selected
        val bonusesFlow = if (selectedStrategy == PayStrategy.PayWithBonuses && bonusRequest != null) {
            a8.g_2(
                LoadBonusesCoroutine(
                    repository.bonusesService,
                    BonusesRequestParams(request.authorization, bonusRequest),
                    Dispatchers.IO,
                    null
                )
            )
        } else {
            null
        }

        val flowToCombine = when {
            // Plans take priority: when both flows exist, the bonuses flow is built but never
            // combined.
            bnplPlansFlow != null -> combine(bnplPlansFlow, sourceFlow, CombineBlock(3, null, 0))
            bonusesFlow != null -> combine(bonusesFlow, sourceFlow, CombineBlock(3, null, 1))
            else -> dj.c1_2.A(sourceFlow, a1.o_2(3, null, 1))
        }

        dj.v_2(
            PlanResultFlow(flowToCombine, repository, request, dispatcher, 1).flowOn(dispatcher),
            aj.f1_2(repository, null, 21),
            2
        ).launchIn(scope)
        // Returns without waiting; the launched collection keeps running in the scope and delivers
        // its results later.
        return request
    }
}
