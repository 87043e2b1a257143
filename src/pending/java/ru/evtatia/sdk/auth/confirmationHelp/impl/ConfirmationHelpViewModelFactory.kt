package ru.evtatia.sdk.auth.confirmationHelp.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp
import ru.evtatia.sdk.march.ConstructorContentKt
import ru.evtatia.sdk.march.OutputBuilder
import ru.evtatia.sdk.march.SetUtils
import sources.addSource
import store.createAuthStore

internal class ConfirmationHelpViewModelFactory : ViewModelProvider.Factory {

    companion object {
        internal const val FEATURE_NAME = "ConfirmationHelp"
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The store from createAuthStore is returned as whatever T the caller asked for. The cast
        // is unchecked, so a mismatch only shows up where the result is used.
        @Suppress("UNCHECKED_CAST")
        return createAuthStore(
            featureName = FEATURE_NAME,
            createBusinessLogic = this::createBusinessLogic,
            createStore = this::createStore
        ) as T
    }

    private fun createBusinessLogic(
        contentKit: ConstructorContentKt<
                ConfirmationHelp.State,
                ConfirmationHelp.Action,
                ConfirmationHelp.Effect
                >
    ) = ConfirmationHelpBusinessLogic(
        contentKit.config,
        contentKit.dependency
    )

    private fun createStore(
        contentKit: ConstructorContentKt<
                ConfirmationHelp.State,
                ConfirmationHelp.Action,
                ConfirmationHelp.Effect
                >
    ): SetUtils<ConfirmationHelp.State, ConfirmationHelp.Action> {
        // The store starts in Content, so the screen has a state to render before any action is
        // handled.
        val constructor = OutputBuilder<ConfirmationHelp.State, ConfirmationHelp.Action>(
            ConfirmationHelp.State.Content,
        )
        // emits the current state once the store starts
        constructor.addSource { contentKit.checkAllModelElementsAreUsed(constructor.reducer) }
        return SetUtils(
            constructor.businessLogic,
            constructor.reducer
        )
    }
}
