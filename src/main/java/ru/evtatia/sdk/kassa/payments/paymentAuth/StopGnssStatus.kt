package ru.evtatia.sdk.kassa.payments.paymentAuth

import sensors.GnssCallback
import sensors.GnssMonitor

/** ActionRunner case 16: the GNSS status callback is taken off the monitor's location manager. */
class StopGnssStatus(private val monitor: GnssMonitor, private val callback: GnssCallback) : () -> Unit {
    override fun invoke() {
        monitor.locationManager.unregisterGnssStatusCallback(callback)
    }
}
