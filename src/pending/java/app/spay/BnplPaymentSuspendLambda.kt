package app.spay

import kotlinx.coroutines.flow.Flow

// Collects the flow with a ToggleEnabler of the opposite variant.
suspend fun bnplPaymentSuspendLambda(
    flow: Flow<Any?>,
    viewModel: StatusViewModel,
    flag: Int
) {
    // A flag of 0 selects variant 1; any other flag selects variant 0.
    flow.collect(ToggleEnabler(viewModel, if (flag == 0) 1 else 0))
}
