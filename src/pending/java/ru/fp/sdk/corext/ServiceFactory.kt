/*
 * Produces a value on each invoke, chosen by kind. Kinds 0 to 2 give a new CoroutineScopeHolder,
 * PhoneNumberState or Throttle(500L), and any other kind gives a map from device parameters to
 * their allowed value formats.
 */
package ru.fp.sdk.corext

import kotlin.jvm.internal.Lambda
import ru.fp.sdk.corext.global.DeviceParam
import ru.fp.sdk.corext.global.ValueFormat

class ServiceFactory(arity: Int, val kind: Int) : Lambda<Any>(arity), () -> Any {

    /**
     * Always builds a kind 3 factory, which returns the parameter map.
     */
    constructor(config: ParamConfig) : this(0, 3)

    override fun invoke(): Any {
        return when (kind) {
            0 -> CoroutineScopeHolder()
            1 -> PhoneNumberState()
            2 -> Throttle(500L)
            else -> mapOf(
                DeviceParam.PARAM_PHONE_SERIAL to setOf(ValueFormat.FORMAT_HASHED),
                DeviceParam.PARAM_SERIAL to setOf(ValueFormat.FORMAT_HASHED),
                DeviceParam.PARAM_ANDROID_ID to setOf(ValueFormat.FORMAT_HASHED, ValueFormat.FORMAT_CLEAR_TEXT)
            )
        }
    }

    companion object {
        @JvmField
        val SCOPE_HOLDER_FACTORY = ServiceFactory(0, 0)

        @JvmField
        val PHONE_NUMBER_STATE_FACTORY = ServiceFactory(0, 1)

        @JvmField
        val THROTTLE_FACTORY = ServiceFactory(0, 2)
    }
}
