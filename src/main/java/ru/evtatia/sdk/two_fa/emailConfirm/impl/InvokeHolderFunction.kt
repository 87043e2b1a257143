package ru.evtatia.sdk.two_fa.emailConfirm.impl

import ru.evtatia.sdk.march.RunnerHolder
import ru.evtatia.sdk.march.ValueHolder

// Passes the held value to the runner of the invoker
private suspend inline fun InvokeHolderFunction(invoker: RunnerHolder, holder: ValueHolder) =
    invoker.runner(holder.value)
