/*
 * Declares the graph one two-factor confirmation runs on. A builder takes the Android context and
 * the config, and the built component hands out the four screens' interactors.
 */
package ru.evtatia.sdk.two_fa.di

import android.content.Context
import ru.evtatia.sdk.two_fa.Config
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmInteractor
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointInteractor
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallInteractor
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmInteractor

/** The two-factor screens' graph for one confirmation: built from the context and the config (TwoFaComponentBuilder). */
interface TwoFaActivityComponent {
    val entryPointInteractor: EntryPointInteractor
    val smsConfirmInteractor: SmsConfirmInteractor
    val phoneCallInteractor: PhoneCallInteractor
    val emailConfirmInteractor: EmailConfirmInteractor

    /**
     * Both setters return the builder, so calls chain; build ends the chain with the finished
     * component.
     */
    interface Builder {
        fun context(context: Context): Builder
        fun config(config: Config): Builder
        fun build(): TwoFaActivityComponent
    }
}
