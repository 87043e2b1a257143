package ru.obtavia.app.ui

import android.Manifest
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import backup.BackupConflictClickListener
import app.backup2.ActionBackupToConflictDialog
import ru.obtavia.app.ui.fragments.backup.dialogs.BackupConflictDialog
import ru.obtavia.app.ui.fragments.settings.SettingsFragment
import ru.obtavia.app.ui.fragments.signin.SignInStartFragment
import app.binding2.AccountNavClickListener
import app.binding2.SettingsClickListener
import app.network.AuthRepository
import payment.flow.Stage3PaymentConfirmation
import ru.evtatia.sdk.kassa.payments.TokenizationResult
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.obtavia.app.databinding.DialogSignInPhoneBinding
import ru.obtavia.app.ui.fragments.paywall.PaywallDialog
import ru.obtavia.app.ui.fragments.paywall.viewModel
import ru.obtavia.app.ui.fragments.purchase.PurchaseFragment
import ru.obtavia.app.ui.fragments.settings.AccountManagementFragment
import ru.obtavia.app.ui.fragments.signin.SignInPhoneFragment
import signin.SignInStartClickListener
import java.net.HttpURLConnection
import java.io.File
import java.net.URL
import org.json.JSONObject
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.auth2.BackupScheduler
import app.network.PreferencesStore
import app.model.DriveTypeUi
import app.db.migrations.Point2
import app.models.Folder
import app.points2.PointsRepository
import app.points2.createOrUpdateAll
import app.points2.createOrUpdatePointsAll
import app.points2.createOrUpdateRegions
import app.points2.deleteAll
import app.points2.getFolders
import app.points2.getPoints
import app.points2.getRegionPoints
import app.points2.getRegions
import app.points2.getTracks
import app.points2.insertOrUpdateRegionPoints
import app.points2.upsertAll
import app.region.RegionEntity
import app.region.RegionPointEntity
import app.tracks2.TrackEntity
import app.tracks2.TrackPointEntity
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import ru.obtavia.R
import ru.obtavia.app.App
import ru.obtavia.app.StandIns
import ru.obtavia.app.startTheDeviceServices
import ru.obtavia.app.ui.fragments.backup.BackupFragment
import ru.obtavia.domain.models.DriveType
import stubs.keystore.AndroidKeyStoreProvider
import java.util.Date

/** Play services on the device, for the Google Drive run (Robolectric's device has none); robolectric.properties names it. */
@Implements(GoogleApiAvailability::class, isInAndroidSdk = false)
class PlayServicesOnTheDevice {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = if (present) 0 else 1

    companion object {
        @JvmField var present = false
    }
}

/**
 * Cloud backup from the backup screen of a subscriber's device, against the Google Drive and Yandex
 * Disk stand-ins (stubs/google-drive, stubs/yandex-disk); each test is a new install, so a new
 * account on the clouds.
 */
@RunWith(RobolectricTestRunner::class)
class BackupTest {

    companion object {
        private var users = 0

        @JvmStatic
        @BeforeClass
        fun startTheClouds() {
            AndroidKeyStoreProvider.install()
            StandIns.start("google-drive", 8082)
            StandIns.start("yandex-disk", 8083)
            StandIns.start("dap-server", 8080)
        }
    }

    private lateinit var app: App
    private lateinit var activity: ActivityController<MainActivity>
    private lateinit var host: NavHostFragment
    private val db get() = GlobalContext.get().get<PointsRepository>().database

    @Before
    fun startASubscribersDevice() {
        app = ApplicationProvider.getApplicationContext()
        startTheDeviceServices(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // WorkManager as the app starts it (Koin's worker factory), for this install (one of an earlier
        // test would run on that test's app), in the app's process, named after the package as
        // Android names it (Robolectric leaves the name out, and WorkManager then runs no work).
        app.applicationInfo.processName = app.packageName
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).build()))
        subscribe()
    }

    /**
     * A subscriber's device, as the app gets there (ServerScreensTest's way): signed in by phone on the server's
     * stand-in, a subscription bought from the paywall, set paid by this test's own call to the stand-in and
     * confirmed by the purchase screen's check; the paywall then stores it (backup checks it).
     */
    private fun subscribe() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        host = activity.get().supportFragmentManager.findFragmentById(R.id.main_nav_container) as NavHostFragment
        activity.get().findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.nav_settings_fragment
        shadowOf(Looper.getMainLooper()).idle()
        tap<SettingsFragment> { it is SettingsClickListener && it.type == 3 }
        tap<SignInStartFragment> { it is SignInStartClickListener && it.kind == 1 }
        val sheet = (host.childFragmentManager.fragments.last() as SignInPhoneFragment).binding as DialogSignInPhoneBinding
        // A new user each time: each test is a new install.
        val phone = "7900555880${++users}"
        sheet.phoneInput.setText("+$phone")
        shadowOf(Looper.getMainLooper()).idle()
        sheet.btnInitiateCall.performClick()
        val codeLine = Regex("code for $phone: (\\d{4})")
        idleUntil { codeLine.containsMatchIn(StandIns.log("dap-server")) && sheet.tvEnterCode.text == app.getString(R.string.phone_code_title) }
        sheet.codeInput.setText(codeLine.findAll(StandIns.log("dap-server")).last().groupValues[1])
        val auth = GlobalContext.get().get<AuthRepository>()
        idleUntil { runBlocking { auth.readSession() } != null }
        host.navController.popBackStack(R.id.nav_settings_fragment, false)
        tap<SettingsFragment> { it is SettingsClickListener && it.type == 5 }
        tap<AccountManagementFragment> { it is AccountNavClickListener && it.type == 4 }
        val paywall = host.childFragmentManager.fragments.last() as PaywallDialog
        idleUntil { paywall.viewModel.plans.value.isNotEmpty() }
        paywall.startPurchase()
        shadowOf(Looper.getMainLooper()).idle()
        val purchase = (host.childFragmentManager.fragments.last() as PurchaseFragment).viewModel
        runBlocking { purchase.onTokenized(TokenizationResult("token-1", PaymentMethodType.BANK_CARD)) }
        idleUntil { purchase.paymentResult.value is Stage3PaymentConfirmation }
        val id = (purchase.paymentResult.value as Stage3PaymentConfirmation).orderId
        val paid = URL("http://127.0.0.1:8080/_test/subscriptions/$id/paid").openConnection() as HttpURLConnection
        paid.requestMethod = "POST"
        assertEquals(200, paid.responseCode)
        purchase.resumePayment()
        idleUntil { paywall.viewModel.purchaseSucceeded && host.childFragmentManager.fragments.last() is AccountManagementFragment }
        idleUntil { auth.currentUser()?.id == id }
        host.navController.popBackStack(R.id.nav_settings_fragment, false)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the control of the shown screen [T] whose click listener [matches]. */
    private inline fun <reified T : Fragment> tap(noinline matches: (View.OnClickListener?) -> Boolean) {
        shadowOf(Looper.getMainLooper()).idle()
        tap(host.childFragmentManager.fragments.filterIsInstance<T>().single().requireView(), matches)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tap(root: View, matches: (View.OnClickListener?) -> Boolean) {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        views(root).first { matches(shadowOf(it).onClickListener) }.performClick()
    }

    @After
    fun stopTheApp() {
        PlayServicesOnTheDevice.present = false
        stopKoin()
    }

    private fun idleUntil(millis: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /** Opens the backup screen from the settings tab. */
    private fun openBackup(): BackupFragment {
        host.childFragmentManager.fragments.last().findNavController().navigate(R.id.nav_backup)
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.fragments.last() as BackupFragment
    }

    /** Turns backup on with the switch and picks [drive] in the list, which signs in to it. */
    private fun connect(screen: BackupFragment, drive: DriveType) {
        screen.binding!!.backupSwitch.performClick()
        val list = screen.binding!!.driveTypeRecycler
        val row = { screen.adapter.currentList.indexOfFirst { (it as DriveTypeUi).driveType == drive } }
        idleUntil { screen.adapter.enabled && !list.isLayoutRequested && list.findViewHolderForAdapterPosition(row()) != null }
        list.findViewHolderForAdapterPosition(row())!!.itemView.performClick()
        idleUntil { screen.viewModel.driveTypeFlow.value == drive }
    }

    /** The finished work of [tag] (the backup's or the restore's), once it has run. */
    private fun finished(tag: String): WorkInfo {
        val work = WorkManager.getInstance(app)
        idleUntil { work.getWorkInfosByTag(tag).get().let { it.isNotEmpty() && it.all { info -> info.state.isFinished } } }
        return work.getWorkInfosByTag(tag).get().single()
    }

    private fun makeAPointFolderTrackAndRegion() = runBlocking {
        val made = Date(1_760_000_000_000L)
        db.getFolderDao().createOrUpdateAll(listOf(Folder("folder-1", "Pits", "FISH", true, "BLUE")))
        db.getPointDao().upsertAll(listOf(Point2("point-1", 33.05, 57.12, "Pike pit", "8 m", "RED", "FISH", made, "folder-1", true, null)))
        db.getTrackDao().createOrUpdateAll(listOf(TrackEntity("track-1", made, "To the dam", "GREEN", true, false, 1520f, 6.5f, 4.2f, 360_000L)))
        db.getTrackDao().createOrUpdatePointsAll(listOf(
            TrackPointEntity("tp-1", "track-1", 57.1, 33.0, made, 0f, 0f),
            TrackPointEntity("tp-2", "track-1", 57.2, 33.1, Date(made.time + 60_000), 0f, 0f),
        ))
        db.getRegionDao().createOrUpdateRegions(listOf(RegionEntity("region-1", made, "Bay", "YELLOW")))
        db.getRegionDao().insertOrUpdateRegionPoints(listOf(
            RegionPointEntity("rp-1", "region-1", 57.0, 33.0, made),
            RegionPointEntity("rp-2", "region-1", 57.0, 33.2, made),
            RegionPointEntity("rp-3", "region-1", 57.1, 33.1, made),
        ))
    }

    /** Everything the points database holds, as rows. */
    private fun stored(): List<Any> = runBlocking {
        listOf(
            db.getPointDao().getPoints(), db.getFolderDao().getFolders(),
            db.getTrackDao().getTracks().map { it.trackEntity to it.list.sortedBy { p -> (p as TrackPointEntity).id } },
            db.getRegionDao().getRegions(), db.getRegionDao().getRegionPoints().sortedBy { it.id },
        )
    }

    private fun deleteEverything() = runBlocking {
        db.getPointDao().deleteAll()
        db.getTrackDao().deleteAll()
        db.getFolderDao().deleteAll()
        db.getRegionDao().deleteAll()
    }

    /** Backs up to [drive] from the backup screen, deletes the data, reconnects and restores it. */
    private fun backUpDeleteAndRestore(drive: DriveType, cloud: String) {
        // Play services, for the Google sign-in, come in after the map started without them.
        val playServices = drive == DriveType.GOOGLE_DRIVE
        makeAPointFolderTrackAndRegion()
        val made = stored()
        val screen = openBackup()
        PlayServicesOnTheDevice.present = playServices
        // Data here and none on the cloud: connecting backs it up.
        connect(screen, drive)
        assertEquals(WorkInfo.State.SUCCEEDED, finished("DapdriftBackupOneTime").state)
        assertTrue(StandIns.log(cloud).contains(Regex("stored .*1\\.zip")))
        idleUntil { screen.binding!!.lastBackupStatusText.text == app.getString(R.string.backup_screen_status_backup_success) }

        deleteEverything()
        assertEquals(listOf(emptyList<Any>(), emptyList(), emptyList(), emptyList(), emptyList()), stored())
        // Backup off, then on again with the same cloud: nothing here and a backup there restores it.
        screen.binding!!.backupSwitch.performClick()
        idleUntil { screen.viewModel.driveTypeFlow.value == DriveType.EMPTY_DRIVE }
        // Google Drive's download goes on from a copy cut off halfway.
        val google = drive == DriveType.GOOGLE_DRIVE
        if (google) File(app.filesDir, "backup/1.zip").readBytes().let { File(app.cacheDir, "1.zip").writeBytes(it.copyOf(it.size / 2)) }
        connect(screen, drive)
        // Once the restore runs, the main thread is held until it has cleared the marker, as on a busy device:
        // Room's word of its writes reaches the points observer after the restore has ended.
        val settings = GlobalContext.get().get<PreferencesStore>()
        val restore = { WorkManager.getInstance(app).getWorkInfosByTag("DapdriftRestoreOneTime").get().singleOrNull()?.state }
        idleUntil { restore() == WorkInfo.State.RUNNING || restore()?.isFinished == true }
        val end = System.currentTimeMillis() + 20_000
        while (settings.isNeedLocalBackup && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(WorkInfo.State.SUCCEEDED, finished("DapdriftRestoreOneTime").state)
        assertEquals(made, stored())
        if (google) assertTrue(StandIns.log(cloud).contains(Regex("GET \\S*alt=media\\S* -> 206")))
        // The restored rows are the cloud's copy: once Room has told the points observer of them, no backup is
        // owed; a change after the restore is one.
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(20) }
        assertFalse(settings.isNeedLocalBackup)
        runBlocking { db.getFolderDao().createOrUpdateAll(listOf(Folder("folder-2", "Shoals", "FISH", true, "RED"))) }
        idleUntil { settings.isNeedLocalBackup }
    }

    @Test
    fun aBackupOnYandexDiskIsRestoredAfterTheDataIsDeleted() = backUpDeleteAndRestore(DriveType.YANDEX_DRIVE, "yandex-disk")

    @Test
    fun aBackupOnGoogleDriveIsRestoredAfterTheDataIsDeleted() = backUpDeleteAndRestore(DriveType.GOOGLE_DRIVE, "google-drive")

    @Test
    fun leavingTheAppWithChangesNotBackedUpSchedulesTheBackup() {
        val screen = openBackup()
        connect(screen, DriveType.YANDEX_DRIVE)
        // A change of the points marks changes that no backup has taken yet.
        makeAPointFolderTrackAndRegion()
        idleUntil { GlobalContext.get().get<PreferencesStore>().isNeedLocalBackup }
        activity.pause().stop()
        val scheduled = WorkManager.getInstance(app).getWorkInfosByTag("DapdriftBackupOneTime").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.state)
        assertEquals(120_000L, scheduled.initialDelayMillis)
    }

    @Test
    fun aRestoreWithNoBackupOnTheCloudSaysSoAndKeepsTheData() {
        val screen = openBackup()
        // Nothing here and nothing on the new account's disk: connecting starts no work.
        connect(screen, DriveType.YANDEX_DRIVE)
        makeAPointFolderTrackAndRegion()
        val made = stored()
        // As the conflict sheet's "keep the cloud's copy" asks it.
        BackupScheduler.scheduleRestore(app)
        assertEquals(WorkInfo.State.FAILED, finished("DapdriftRestoreOneTime").state)
        idleUntil { screen.binding!!.lastBackupStatusText.text == app.getString(R.string.backup_status_backup_not_found) }
        assertEquals(made, stored())
    }

    /** Puts [text] as [name], a file of the user's own, into the app's folder on the device's Yandex Disk account. */
    private fun putIntoTheAppFolderOnYandexDisk(name: String, text: String) {
        val token = File(app.noBackupFilesDir, "yandex-account-stand-in").readText()
        val link = URL("${app.getString(R.string.yandex_disk_api_url)}v1/disk/resources/upload?path=app:/$name").openConnection() as HttpURLConnection
        link.setRequestProperty("Authorization", "OAuth $token")
        val upload = URL(JSONObject(link.inputStream.bufferedReader().readText()).getString("href")).openConnection() as HttpURLConnection
        upload.requestMethod = "PUT"
        upload.doOutput = true
        upload.outputStream.use { it.write(text.toByteArray()) }
        assertEquals(201, upload.responseCode)
    }

    @Test
    fun aFileOfTheUsersOwnBesideTheBackupOnYandexDiskLeavesTheRestoreAsItIs() {
        makeAPointFolderTrackAndRegion()
        val made = stored()
        val screen = openBackup()
        // Data here and none on the cloud: connecting backs it up.
        connect(screen, DriveType.YANDEX_DRIVE)
        assertEquals(WorkInfo.State.SUCCEEDED, finished("DapdriftBackupOneTime").state)
        putIntoTheAppFolderOnYandexDisk("notes.txt", "Pike at the dam")
        deleteEverything()
        // As the conflict sheet's "keep the cloud's copy" asks it.
        BackupScheduler.scheduleRestore(app)
        assertEquals(WorkInfo.State.SUCCEEDED, finished("DapdriftRestoreOneTime").state)
        assertEquals(made, stored())
    }

    @Test
    fun aBackupListedAfterMoreFilesOfTheUsersOwnThanTheDisksPageOnYandexDiskIsRestored() {
        makeAPointFolderTrackAndRegion()
        val made = stored()
        val screen = openBackup()
        // Data here and none on the cloud: connecting backs it up.
        connect(screen, DriveType.YANDEX_DRIVE)
        assertEquals(WorkInfo.State.SUCCEEDED, finished("DapdriftBackupOneTime").state)
        // Twenty files listed before the backup's 1.zip: the Disk's list gives twenty items when asked for no more.
        (1..20).forEach { putIntoTheAppFolderOnYandexDisk("0-note-$it.txt", "Pike at the dam") }
        deleteEverything()
        // As the conflict sheet's "keep the cloud's copy" asks it.
        BackupScheduler.scheduleRestore(app)
        assertEquals(WorkInfo.State.SUCCEEDED, finished("DapdriftRestoreOneTime").state)
        assertEquals(made, stored())
        // A change after the restore is the user's again, so the next test's same rows are not taken for the restore's.
        runBlocking { db.getFolderDao().createOrUpdateAll(listOf(Folder("folder-2", "Shoals", "FISH", true, "RED"))) }
        idleUntil { GlobalContext.get().get<PreferencesStore>().isNeedLocalBackup }
    }

    @Test
    fun reachedFromSettingsTheDriveListNamesEachDriveAndMarksTheChosenOne() {
        val bar = activity.get().findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        bar.selectedItemId = R.id.nav_tracks_fragment
        shadowOf(Looper.getMainLooper()).idle()
        bar.selectedItemId = R.id.nav_settings_fragment
        tap<SettingsFragment> { it is SettingsClickListener && it.type == 7 }
        val screen = host.childFragmentManager.fragments.last() as BackupFragment
        // The bottom bar still marks the tab the screen was reached from.
        assertEquals(R.id.nav_settings_fragment, activity.get().findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId)
        connect(screen, DriveType.YANDEX_DRIVE)
        val list = screen.binding!!.driveTypeRecycler
        // The list's differ hands the chosen drive on later: wait until every row has it, laid out.
        idleUntil { !list.isLayoutRequested && screen.adapter.currentList.all { (it as DriveTypeUi).isSelected == (it.driveType == DriveType.YANDEX_DRIVE) } }
        val rows = screen.adapter.currentList.indices.map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        val names = rows.map { it.findViewById<android.widget.TextView>(R.id.driveTypeName)!!.text.toString() }
        val marked = rows.map { it.findViewById<View>(R.id.driveTypeSelected)!!.isShown }
        val drives = screen.adapter.currentList.map { (it as DriveTypeUi).driveType }
        assertEquals(drives.map { app.getString(if (it == DriveType.GOOGLE_DRIVE) R.string.drive_type_google else R.string.drive_type_yandex) }, names)
        assertEquals(drives.map { it == DriveType.YANDEX_DRIVE }, marked)
        assertEquals(R.id.nav_settings_fragment, activity.get().findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId)
    }

    @Test
    fun theConflictSheetsKeepBothRestoresWithoutReplacingThenBacksUp() {
        val screen = openBackup()
        connect(screen, DriveType.YANDEX_DRIVE)
        screen.findNavController().navigate(ActionBackupToConflictDialog(DriveType.YANDEX_DRIVE))
        shadowOf(Looper.getMainLooper()).idle()
        tap<BackupConflictDialog> { it is BackupConflictClickListener && it.action == 3 }
        idleUntil { host.childFragmentManager.fragments.none { it is BackupConflictDialog } }
        val work = WorkManagerImpl.getInstance(app).workDatabase
        val restore = WorkManager.getInstance(app).getWorkInfosByTag("DapdriftRestoreOneTime").get().single().id.toString()
        val backup = WorkManager.getInstance(app).getWorkInfosByTag("DapdriftBackupOneTime").get().single().id.toString()
        runBlocking(Dispatchers.IO) {
            assertFalse(work.workSpecDao().getWorkSpec(restore)!!.input.getBoolean("REPLACE_USER_DATA", true))
            assertTrue(work.workSpecDao().getWorkSpec(backup)!!.input.getBoolean("IS_HARD_BACKUP", false))
            assertEquals(listOf(restore), work.dependencyDao().getPrerequisites(backup))
        }
    }
}
