package app.spay

import app.ui3.LaunchedFlow

class DelayedActionLambda(
    private val variant: Int,
    private val flow: LaunchedFlow,
    private val owner: BnplFragment
) {

    suspend fun invoke() {
        // Each variant hands the collector its own action code
        val action = when (variant) {
            0 -> 3
            1 -> 5
            2 -> 0
            else -> 2
        }
        // Variants outside 0–2 map to code 2. Collect suspends until the flow completes.
        flow.collect(BnplCollector(owner, action))
    }
}
