package ru.evtatia.sdk.kassa.payments.paymentAuth

import app.log.LoggerRegistry
import com.google.android.gms.location.DeviceOrientationListener
import com.google.android.gms.location.FusedOrientationProviderClient

/** ActionRunner case 19: the fused orientation listener is removed from its client. */
class StopOrientationUpdates(
    private val client: FusedOrientationProviderClient,
    private val listener: DeviceOrientationListener
) : () -> Unit {
    override fun invoke() {
        client.removeOrientationUpdates(listener)
        LoggerRegistry.log("FOP: Unregister listener")
    }
}
