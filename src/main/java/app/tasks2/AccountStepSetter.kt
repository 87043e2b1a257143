package app.tasks2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ru.obtavia.app.ui.fragments.settings.AccountManagementFragment
import scheme.steps.SchemeStep

/**
 * The delete-account dialog's step listener (DispatchFunction's kind 3): the chosen [SchemeStep]
 * becomes the account view model's current step.
 */
class AccountStepSetter(private val fragment: AccountManagementFragment) : (SchemeStep) -> Unit {
    override fun invoke(step: SchemeStep) {
        @Suppress("UNCHECKED_CAST")
        (fragment.viewModel.stepState as MutableStateFlow<Any?>).update { step }
    }
}
