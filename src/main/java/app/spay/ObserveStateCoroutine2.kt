/*
 * Collectors for NoMatchingCardsFragment: one draws the view state only while the fragment is
 * STARTED, and the other passes every action to handleAction with no lifecycle gate.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui3.LaunchedFlow

internal suspend fun NoMatchingCardsFragment.observeStartedFlow(launchedFlow: LaunchedFlow, binding: SpayLayoutNoMatchingCardsBinding) {
    // Collection is cancelled below STARTED and restarted on return, so the image and text are set
    // again after each restart.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        launchedFlow.collect {
            // Only Data states change the screen; any other emission is ignored.
            when (it) {
                is AvailabilityState.Data -> {
                    binding.spayLnmcAcivImage.loadImage(it.noMatchingCardStub.imageUrl)
                    binding.spayLnmcActvContent.text = it.noMatchingCardStub.text
                }
            }
        }
    }
}

internal suspend fun NoMatchingCardsFragment.observeFlow(launchedFlow: LaunchedFlow, binding: SpayLayoutNoMatchingCardsBinding) {
    launchedFlow.collect { handleAction(it, binding) }
}
