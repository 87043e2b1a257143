/*
 * Marks an entered code value as one kind of input-code result.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.kassa.payments.model.InputCodeValue

internal data class InputCode(val data: InputCodeValue) : InputCodeResult
