package ru.evtatia.sdk.auth.password.create.impl

import androidx.lifecycle.ViewModelProvider
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.TechnicalFailure
import ru.evtatia.sdk.auth.password.create.PasswordCreate.Action
import ru.evtatia.sdk.auth.password.create.PasswordCreate.Effect
import ru.evtatia.sdk.auth.password.create.PasswordCreate.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.StoreLogic
import ru.evtatia.sdk.march.authStoreFactory
import ru.evtatia.sdk.march.input

/** What the new password asks of the sign-in service. */
internal interface PasswordCreateInteractor {
    /** Whether a process that ends at [expireAt] has ended by the server's time (never, when null). */
    suspend fun isExpired(expireAt: OffsetDateTime?): Boolean

    /** Sets [password] for the process: its next step, or the failure. */
    suspend fun createPassword(processId: String, password: String, isOffersChecked: Boolean): Result<Process>
}

/** The password's rules, as the screen shows them: at least 8 characters, upper and lower case letters, a digit. */
internal fun State.Content.checked(first: String) = copy(
    firstPassword = first,
    isValidLength = first.length >= 8,
    isValidLetters = first.any { it.isUpperCase() } && first.any { it.isLowerCase() },
    isValidNumbersContains = first.any { it.isDigit() },
    isValidFirstPassword = true,
    isValidSecondPassword = true,
)

/**
 * The new password's logic: each typed password updates its rules; submitting marks a first password that breaks
 * a rule and a second one that differs, else checks the process's expiry and sends the password with progress
 * shown; the next step goes on with the offers choice, a failure shows; restarting resets the process.
 */
internal class PasswordCreateBusinessLogic(
    showState: suspend (Any?) -> Any?,
    showEffect: suspend (Any?) -> Unit,
    source: suspend () -> Any?,
    private val interactor: PasswordCreateInteractor,
) : StoreLogic<State, Action, Effect>(showState, showEffect, source) {

    override fun invoke(state: State, action: Action): Out<State, Action> {
        val content = when (state) {
            is State.Content -> state
            is State.Progress -> state.content
        }
        return when (action) {
            is Action.FirstPasswordChanged -> show(content.checked(action.value))
            is Action.SecondPasswordChanged -> show(content.copy(secondPassword = action.value, isValidSecondPassword = true))
            is Action.SetGeneratedPassword -> show(content.checked(action.password).copy(secondPassword = action.password))
            is Action.OffersChecked -> show(content.copy(isOffersChecked = action.isChecked))
            is Action.DisplayPassword -> show(state)
            is Action.ValidateBeforeSubmit -> {
                val first = content.isValidLength && content.isValidLetters && content.isValidNumbersContains
                val second = content.secondPassword.isNotEmpty() && content.secondPassword == content.firstPassword
                if (!first || !second) {
                    show(content.copy(isValidFirstPassword = first, isValidSecondPassword = second))
                } else {
                    Out<State, Action>(State.Progress(content)) {
                        input { showState(this.state) as Action }
                        input {
                            if (interactor.isExpired(action.expiresAt)) Action.Expired
                            else interactor.createPassword(action.processId, content.firstPassword, content.isOffersChecked)
                                .fold({ Action.Created(it) }, { Action.Failed(it as? Failure ?: TechnicalFailure(it.message)) })
                        }
                    }
                }
            }
            is Action.Expired -> showWithEffect(content, Effect.ShowExpireDialog)
            is Action.Created -> showWithEffect(content, Effect.ShowNextStep(action.process, content.isOffersChecked))
            is Action.Failed -> showWithEffect(content, Effect.ShowFailure(action.failure))
            is Action.RestartProcess -> showWithEffect(content, Effect.ResetProcess)
            // No analytics events are sent for this screen yet.
            is Action.SendAnalyticsForScreen -> show(state)
        }
    }
}

/** The new password's store, starting from empty fields. */
internal class PasswordCreateViewModelFactory(interactor: PasswordCreateInteractor) : ViewModelProvider.Factory by
    authStoreFactory<State, Action>("PasswordCreate", State.Content(), { k -> PasswordCreateBusinessLogic(k.a, k.b, k.c, interactor) })
