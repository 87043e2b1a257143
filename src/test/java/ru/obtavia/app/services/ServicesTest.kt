/*
 * Drives the app's save-point tile and push-message service through Robolectric as the system
 * would, then checks what each leaves behind: a stored point shown on the points tab, a permission
 * request, the screen a tapped notification opens, a removed scheme and its file, and a device
 * token that was never marked as sent. Tile tests go through tapTheTile, which binds
 * SavePointTileService to a QuickSettingsHost and reads the activity it starts. Push tests hand a
 * message built by push to a fresh PushNotificationService, and pushAndTap then reads the
 * destination of the MainActivity that the notification opens. Results come from the repositories
 * in Koin's GlobalContext and from Robolectric shadows, after idle or idleUntil lets the
 * background work finish.
 */
package ru.obtavia.app.services

import ru.obtavia.app.startTheDeviceServices
import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.service.quicksettings.IQSService
import android.service.quicksettings.Tile
import android.graphics.drawable.Icon
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.network.PointRepository
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.models.BoundingBox
import app.models.StoreScheme
import app.network.AuthRepository
import app.network.PreferencesStore
import app.network.RequestRouter
import app.storage.SecureTokenStorage
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Job
import tokens.TokenRepository
import java.io.File
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obtavia.R
import ru.obtavia.app.App
import ru.obtavia.app.ScreenTest
import ru.obtavia.app.notifications.PushNotificationService
import ru.obtavia.app.ui.MainActivity
import ru.obtavia.app.ui.TileActionActivity
import stubs.keystore.AndroidKeyStoreProvider

/** The app's services: the save-point tile and the push messages, started as the system starts them. */
@RunWith(RobolectricTestRunner::class)
class ServicesTest : ScreenTest() {

    /** The quick-settings host as far as a tile reaches it: it starts the pending intent the tile hands it. */
    private class QuickSettingsHost : IQSService.Stub() {
        override fun getTile(token: IBinder?): Tile? = null
        override fun updateQsTile(tile: Tile?, token: IBinder?) = Unit
        override fun updateStatusIcon(token: IBinder?, icon: Icon?, contentDescription: String?) = Unit
        override fun onShowDialog(token: IBinder?) = Unit
        override fun onStartActivity(token: IBinder?) = Unit
        /**
         * Only this member acts: sending the pending intent is what lets nextStartedActivity in
         * tapTheTile see the screen the tile opens, while every other call gets a no-op, null or
         * false.
         */
        override fun startActivity(token: IBinder?, pendingIntent: PendingIntent) = pendingIntent.send()
        override fun isLocked() = false
        override fun isSecure() = false
        override fun startUnlockAndRun(token: IBinder?) = Unit
        override fun onDialogHidden(token: IBinder?) = Unit
        override fun onStartSuccessful(token: IBinder?) = Unit
    }

    /** Taps the save-point tile and returns the intent of the screen it opens. */
    private fun tapTheTile(): Intent {
        // The binders go under "service" and "token", the extras a TileService reads from its
        // binding intent, so the tile's calls to its host reach QuickSettingsHost.
        val binding = Intent().putExtras(Bundle().apply {
            putBinder("service", QuickSettingsHost())
            putBinder("token", Binder())
        })
        // The order create, bind, onClick matters: the click comes only after bind has handed the
        // host over, as with the system's own tile host.
        Robolectric.buildService(SavePointTileService::class.java, binding).create().bind().get().onClick()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun theTileSavesAPointAtTheCurrentLocation() {
        // Granting fine location is the only difference from the next test, where the same tap
        // ends in a permission request and starts no service.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Robolectric.buildActivity(TileActionActivity::class.java, tapTheTile()).setup()
        // Room's invalidation service, which the app's databases bind, may come before it.
        val started = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == SavePointService::class.java.name }
        // generateSequence stops at the first null, so if the queue runs out with no
        // SavePointService start, firstOrNull gives null and this fails.
        assertNotNull(started)
        val manager = app.getSystemService(LocationManager::class.java)
        // GPS is switched on before the service is created, so the service finds the provider
        // enabled from its first call.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The service is built from the intent TileActionActivity started, so that intent's extras
        // reach it unchanged; startCommand passes flags 0 and start id 1.
        val service = Robolectric.buildService(SavePointService::class.java, started).create().startCommand(0, 1).get()
        // The same coordinates, 57.12 and 33.05, are later handed to findNearby, and the fix's
        // time is set to now.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 57.12; longitude = 33.05; time = System.currentTimeMillis() }
        // The service's job takes the first fix it hears (within its 5 s), saves it, then stops the service.
        while (!shadowOf(service).isStoppedBySelf) {
            // Each round sends the fix again, drains the main looper and sleeps 100 ms so the
            // service's coroutine gets time; the loop ends only once the service has stopped
            // itself.
            shadowOf(manager).simulateLocation(fix)
            idle()
            Thread.sleep(100)
        }
        // PointRepository comes from Koin's global context, the same graph the service saved
        // through, and runBlocking waits for the suspend lookup.
        val saved = runBlocking { GlobalContext.get().get<PointRepository>().store.findNearby(57.12, 33.05) }
        assertNotNull(saved)
        // The points tab lists it.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { true }
        // Setting selectedItemId switches tabs as a tap on the bottom bar would, so the points
        // list is shown.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.nav_points_fragment
        val rows = ArrayList<View>()
        // findViewsWithText adds every view whose text contains the point's name, ignoring case,
        // and the condition is checked again on each wait until one shows.
        idleUntil { main.window.decorView.findViewsWithText(rows, saved!!.name, View.FIND_VIEWS_WITH_TEXT); rows.isNotEmpty() }
        assertTrue(rows.isNotEmpty())
    }

    @Test
    fun theTileAsksForTheLocationPermissionWhenItIsMissing() {
        val screen = Robolectric.buildActivity(TileActionActivity::class.java, tapTheTile()).setup().get()
        // No permission is granted here, and single() also requires that exactly one permission
        // was asked for.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(screen).lastRequestedPermission?.requestedPermissions?.single())
    }

    /** The push service as Firebase starts it. */
    private fun pushService() = Robolectric.buildService(PushNotificationService::class.java).create().get()

    /** Hands [message] to the push service as Firebase does, taps notice [noticeId] and returns the screen it opens. */
    private fun pushAndTap(noticeId: Int, message: RemoteMessage): Int {
        // The message goes straight to onMessageReceived, which is where Firebase's delivery ends.
        pushService().onMessageReceived(message)
        val notices = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The notification is posted asynchronously, so the wait runs until one with this id
        // exists.
        idleUntil { notices.getNotification(noticeId) != null }
        notices.getNotification(noticeId)!!.contentIntent.send()
        // MainActivity is built from the intent the notification started, so that intent's extras
        // decide the destination read below.
        val opened = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        val host = opened.supportFragmentManager.findFragmentById(R.id.main_nav_container) as NavHostFragment
        return host.navController.currentDestination!!.id
    }

    /**
     * The data map is built with mapOf, so a key given twice keeps its last value.
     */
    private fun push(vararg data: Pair<String, String>) =
        RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build()

    @Test
    fun aNewsPushOpensTheNews() {
        // The notification payload as Firebase delivers it, in its gcm.n. keys.
        val message = push("news_id" to "news-1", "gcm.n.e" to "1", "gcm.n.title" to "News", "gcm.n.body" to "Spring ban ends")
        // Each push test names the notification id it expects: 1 for news here, then 2 for a
        // scheme and 3 for a comment.
        assertEquals(R.id.nav_news_details_fragment, pushAndTap(1, message))
    }

    @Test
    fun aSchemePushOpensTheSchemes() {
        // Unlike the news push, title and body come here as plain data keys, not gcm.n. keys.
        val screen = pushAndTap(2, push("scheme_id" to "scheme-1", "title" to "Scheme updated", "body" to "Upper lake"))
        assertEquals(R.id.nav_schemes_fragment, screen)
    }

    @Test
    fun aCommentPushOpensTheSchemesComments() {
        val screen = pushAndTap(3, push("comment_scheme_id" to "scheme-1", "title" to "New comment", "body" to "Nice place"))
        assertEquals(R.id.schemeCommentsFragment, screen)
    }

    @Test
    fun aSchemeRefundPushRemovesTheScheme() {
        // A real file on disk lets the test check that the refund deletes the scheme's file as
        // well as its record.
        val file = File(app.filesDir, "scheme-1.map").apply { writeText("scheme") }
        val schemes = GlobalContext.get().get<RequestRouter>().config
        runBlocking {
            schemes.saveScheme(
                StoreScheme(
                    id = "scheme-1", title = "Upper lake", image = "", water = "Lake", pathToFile = file.path,
                    fileVersion = "1", bounds = BoundingBox(57.2, 57.0, 33.0, 33.1),
                ),
            )
        }
        // A refund push carries only refund_type and refunded_id, with no title or body.
        pushService().onMessageReceived(push("refund_type" to "scheme", "refunded_id" to "scheme-1"))
        // The removal runs asynchronously, so the wait polls the store until the scheme is gone.
        idleUntil { runBlocking { schemes.getScheme("scheme-1") } == null }
        assertNull(runBlocking { schemes.getScheme("scheme-1") })
        assertFalse(file.exists())
    }

    @Test
    fun aNewTokenIsSentForTheSignedInUserAndNotMarkedSentWithoutAServer() {
        val account = GlobalContext.get().get<AuthRepository>()
        runBlocking {
            account.dataSource.storage.edit {
                // Storing an encrypted access token is what makes a user count as signed in for
                // the token send.
                it[SecureTokenStorage.ACCESS_TOKEN_KEY] = account.dataSource.cipherKeys.encryptOrFallback("session-1")
            }
        }
        val tokens = GlobalContext.get().get<TokenRepository>()
        pushService().onNewToken("device-token-1")
        // The server (server_base_url, this machine) refuses a token it never gave, or nothing answers
        // there: the send fails and the send time stays unset.
        idleUntil { tokens.scope.coroutineContext[Job]!!.children.none() }
        val prefs = (tokens.settingsRepository as PreferencesStore).prefs.getPrefs()
        assertFalse(prefs.contains("last_send_firebase_token_date"))
    }
}
