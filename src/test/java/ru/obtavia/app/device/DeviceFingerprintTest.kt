package ru.obtavia.app.device

import android.os.Build
import androidx.test.core.app.ApplicationProvider
import android.telephony.TelephonyManager
import app.device.AppInfoAttribute
import app.device.CarrierInfo
import app.device.LocationStatusProvider
import app.device.DeviceInfoCollector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obtavia.app.App
import stubs.keystore.AndroidKeyStoreProvider
import zone.bi.mobile.fingerprint.api.AttributeKey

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

    /** Only the storage totals asked for are reported, each from the device's own file systems. */
    @Test
    fun storageTotalsOnlyForTheRequestedKeys() {
        val storage = DeviceInfoCollector(hashSetOf(AttributeKey.DataBytes), 0).collectFingerprint() as Map<*, *>
        assertEquals(setOf("DataBytes"), storage.keys)
        assertEquals(android.os.StatFs(android.os.Environment.getDataDirectory().path).totalBytes.toString(), storage["DataBytes"])
    }
}
