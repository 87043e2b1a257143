package ru.evtatia.sdk.auth.phone.confirm.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
import ru.evtatia.sdk.march.addSource
import ru.evtatia.sdk.march.createAuthStore
import ru.evtatia.sdk.march.h_2
import ru.evtatia.sdk.march.i_2

/** The phone code screen's store: it starts on an empty code, shown at once, and runs [PhoneConfirmBusinessLogic]. */
class PhoneConfirmViewModelFactory(private val interactor: AuthPhoneConfirmInteractor) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createAuthStore<PhoneConfirm.State, PhoneConfirm.Action>(
        FEATURE_PHONE_CONFIRM,
        { dependencies ->
            val builder = h_2(PhoneConfirm.State.Content())
            builder.addSource { dependencies.a(builder.a) }
            i_2(builder.b, builder.a)
        },
        { dependencies -> PhoneConfirmBusinessLogic(dependencies.a, dependencies.b, dependencies.c, interactor) },
    ) as T

    companion object {
        const val FEATURE_PHONE_CONFIRM = "PhoneConfirm"
    }
}
