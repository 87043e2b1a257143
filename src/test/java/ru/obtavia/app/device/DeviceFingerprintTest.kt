package ru.obtavia.app.device

import android.os.Build
import androidx.test.core.app.ApplicationProvider
import android.telephony.TelephonyManager
import android.location.Location
import android.location.LocationManager
import app.device.AppInfoAttribute
import app.device.AudioFocusController
import app.device.AudioListenerBase
import app.device.IdleTimeoutTracker
import app.device.AttributeStore
import app.device.LocationAttribute
import app.device.LocationAttributeCollector
import app.device.LocationFingerprint
import app.device.ServiceStateReader
import app.device.CarrierInfo
import app.device.DeviceAttribute
import app.device.Permission
import app.device.PermissionException
import app.device.LocationStatusProvider
import app.device.WifiSignalProvider
import app.device.DeviceInfoCollector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import ru.obtavia.app.App
import stubs.keystore.AndroidKeyStoreProvider
import zone.bi.mobile.fingerprint.api.AttributeKey
import zone.bi.mobile.fingerprint.api.a_2

/**
 * The device fingerprint's attributes read from the device Robolectric gives. The fraud checks that send
 * it (app.spay) are pending, so the attributes are read through the fingerprint SDK's own collectors.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceFingerprintTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installTheDeviceKeyStore() = AndroidKeyStoreProvider.install()
    }

    @After
    fun stopTheApp() = stopKoin()

    @Test
    fun buildPropertiesAndAppInfoComeFromTheDevice() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val build = DeviceInfoCollector(hashSetOf(AttributeKey.BRAND, AttributeKey.MANUFACTURER), 1)
        assertEquals(AttributeKey.BuildInfo, build.attribute)
        assertEquals(mapOf("BRAND" to Build.BRAND, "MANUFACTURER" to Build.MANUFACTURER), build.collectFingerprint())
        val info = AppInfoAttribute(app).collectFingerprint() as String
        val pkg = app.packageManager.getPackageInfo(app.packageName, 0)
        assertEquals("${app.applicationInfo.loadLabel(app.packageManager)} ${pkg.versionName} ${Build.CPU_ABI}", info)
        val telephony = app.getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setNetworkOperator("25099")
        assertEquals("250", CarrierInfo(app, telephony, 0).collectFingerprint())
        assertEquals("99", CarrierInfo(app, telephony, 1).collectFingerprint())
        val location = LocationStatusProvider(app, app.getSystemService(android.location.LocationManager::class.java))
        assertEquals("1", location.collectFingerprint())
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        assertEquals("0", location.collectFingerprint())
    }

    /** With location switched off the status reads "4", though the device has its GPS provider and the permission is granted. */
    @Test
    fun locationStatusWhileLocationIsSwitchedOff() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(manager).setLocationEnabled(false)
        assertEquals("4", LocationStatusProvider(app, manager).collectFingerprint())
    }

    /** A failing audio focus request is asked again every ten seconds, until the sixth failure releases the listener. */
    @Test
    fun aFailingAudioFocusRequestIsRetriedUntilItsListenerIsReleased() {
        val audio = ApplicationProvider.getApplicationContext<App>().getSystemService(android.media.AudioManager::class.java)
        shadowOf(audio).setNextFocusRequestResponse(android.media.AudioManager.AUDIOFOCUS_REQUEST_FAILED)
        val controller = AudioFocusController(audio, IdleTimeoutTracker())
        val listener = object : AudioListenerBase.Listener() { override fun onAudioMode(mode: Int) {} }
        fun waitFor(done: () -> Boolean): Boolean {
            val until = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < until) Thread.sleep(20)
            return done()
        }
        controller.addListener(listener)
        for (attempt in 2..6) {
            assertTrue("retry $attempt is due", waitFor { controller.handler.hasMessages(0) })
            ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(10))
            assertTrue("retry $attempt ran", waitFor { controller.retryCount == attempt })
        }
        assertTrue(listener.released)
        controller.releaseAll()
    }

    /** Only the storage totals asked for are reported, each from the device's own file systems. */
    @Test
    fun storageTotalsOnlyForTheRequestedKeys() {
        val storage = DeviceInfoCollector(hashSetOf(AttributeKey.DataBytes), 0).collectFingerprint() as Map<*, *>
        assertEquals(setOf("DataBytes"), storage.keys)
        assertEquals(android.os.StatFs(android.os.Environment.getDataDirectory().path).totalBytes.toString(), storage["DataBytes"])
    }

    /** The location values come from the device's last fix; only while location is off does the value read before stand in. */
    @Test
    fun locationValuesFromTheLastFixOrTheCacheWhileLocationIsOff() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        fun fix(time: Long) = Location(LocationManager.GPS_PROVIDER).apply { this.time = time; accuracy = 7.6f; altitude = 123.9 }
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(1_000))
        val store = AttributeStore()
        val timestamp = LocationAttributeCollector(app, store, manager, 0)
        assertEquals(a_2.Timestamp, timestamp.attribute)
        assertEquals("1000", timestamp.collectFingerprint())
        assertEquals("8", LocationAttributeCollector(app, store, manager, 5).collectFingerprint())
        assertEquals("123", LocationAttribute(app, store, manager).collectFingerprint())
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(2_000))
        shadowOf(manager).setLocationEnabled(false)
        assertEquals("1000", timestamp.collectFingerprint())
        shadowOf(manager).setLocationEnabled(true)
        assertEquals("2000", timestamp.collectFingerprint())
    }

    /** The Wi-Fi values of the connection Robolectric reports: its channel, and its name only once it is connected. */
    @Test
    fun wifiChannelAndNameOfTheConnection() {
        val wifi = ApplicationProvider.getApplicationContext<App>().getSystemService(android.net.wifi.WifiManager::class.java)
        val info = org.robolectric.shadows.ShadowWifiInfo.newInstance()
        shadowOf(info).setFrequency(2437)
        shadowOf(info).setSSID("\"boat\"")
        shadowOf(info).setSupplicantState(android.net.wifi.SupplicantState.ASSOCIATING)
        shadowOf(wifi).setConnectionInfo(info)
        assertEquals("6", WifiSignalProvider(wifi, 0).collectFingerprint())
        assertEquals(null, WifiSignalProvider(wifi, 1).collectFingerprint())
        shadowOf(info).setSupplicantState(android.net.wifi.SupplicantState.COMPLETED)
        assertEquals("boat", WifiSignalProvider(wifi, 1).collectFingerprint())
    }

    /** The screen size comes from the device; the Google account names the first missing permission, contacts before accounts. */
    @Test
    fun screenSizeAndTheGoogleAccountsPermissions() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val metrics = app.resources.displayMetrics
        assertEquals("${metrics.widthPixels}x${metrics.heightPixels}", DeviceAttribute(app, 6).collectFingerprint())
        val account = DeviceAttribute(app, 8)
        fun missing() = (runCatching { account.collectFingerprint() }.exceptionOrNull() as? PermissionException)?.permission
        assertEquals(Permission.READ_CONTACTS, missing())
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        assertEquals(Permission.GET_ACCOUNTS, missing())
    }

    /** The location group: the values of the last fix; with no fix and nothing cached, status "0" reads "2" and one GPS update is asked for. */
    @Test
    fun locationGroupFromTheFixOrAskingForOne() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val store = AttributeStore()
        val group = LocationFingerprint(hashSetOf(a_2.Timestamp, a_2.h0, a_2.l0), app, store, manager, null, null, null,
            LocationAttribute(app, store, manager), null, null, null, null, LocationStatusProvider(app, manager),
            LocationAttributeCollector(app, store, manager, 0))
        assertEquals(listOf(mapOf("LocationStatus" to "2")), group.collectFingerprint())
        assertEquals(listOf(group), shadowOf(manager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER))
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { time = 5_000; altitude = 40.2 })
        assertEquals(listOf(mapOf("LocationStatus" to "0", "Timestamp" to "5000", "Altitude" to "40")), group.collectFingerprint())
    }

    /** A group's entries move to the top level under the formatted key, over an entry of that name; the group goes when asked. */
    @Test
    fun groupEntriesMoveToTheTopUnderFormattedKeys() {
        val group = zone.bi.mobile.fingerprint.api.serialize.model.FingerprintMap().apply { put("ip", "10.0.0.2") }
        val map = zone.bi.mobile.fingerprint.api.serialize.model.FingerprintMap().apply { put("Network", group); put("net_ip", "old") }
        val field = object : zone.bi.mobile.fingerprint.api.FingerprintField { override fun name() = "Network" }
        zone.bi.mobile.fingerprint.api.serialize.MapKeyRenamer.renameMapKeys(map, field, "net_%s", false)
        assertEquals(mapOf("Network" to group, "net_ip" to "10.0.0.2"), map)
        zone.bi.mobile.fingerprint.api.serialize.MapKeyRenamer.renameMapKeys(map, field, "net_%s", true)
        assertEquals(mapOf("net_ip" to "10.0.0.2"), map)
    }

    /** The service state comes from the telephony callback; one read less than a second ago stands (even with the SIM gone), an older one not. */
    @Test
    fun serviceStateFromTheCallbackStandsForASecond() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val telephony = app.getSystemService(TelephonyManager::class.java)
        val inService = android.telephony.ServiceState().apply { state = android.telephony.ServiceState.STATE_IN_SERVICE }
        shadowOf(telephony).setServiceState(inService)
        val reader = ServiceStateReader(app, telephony)
        assertEquals(inService, reader.getServiceState())
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT)
        assertEquals(inService, reader.getServiceState())
        reader.serviceStateTime -= 2_000
        assertEquals(null, reader.getServiceState())
    }
}
