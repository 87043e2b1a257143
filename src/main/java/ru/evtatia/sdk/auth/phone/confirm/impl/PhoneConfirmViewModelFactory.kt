package ru.evtatia.sdk.auth.phone.confirm.impl

import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
import ru.evtatia.sdk.march.authStoreFactory

/** The phone code screen's store: it starts on an empty code, shown at once, and runs [PhoneConfirmBusinessLogic]. */
class PhoneConfirmViewModelFactory(interactor: AuthPhoneConfirmInteractor) : ViewModelProvider.Factory by authStoreFactory<PhoneConfirm.State, PhoneConfirm.Action>(
    FEATURE_PHONE_CONFIRM,
    PhoneConfirm.State.Content(),
    { dependencies -> PhoneConfirmBusinessLogic(dependencies.a, dependencies.b, dependencies.c, interactor) },
) {

    companion object {
        const val FEATURE_PHONE_CONFIRM = "PhoneConfirm"
    }
}
