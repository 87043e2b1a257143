/*
 * Calling this object in a composition renders NewAccountInformer without arguments.
 */
package ru.evtatia.sdk.auth.select.presentation

import androidx.compose.runtime.Composable

internal object InformerLambda {
    @Composable
    operator fun invoke() {
        NewAccountInformer()
    }
}
