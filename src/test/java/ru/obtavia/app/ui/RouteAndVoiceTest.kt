/*
 * Drives route following on the map. A fragment result asks MapFragment for a route to a point,
 * simulated GPS fixes are fed until the view model's route state fills, and then the route panel,
 * the drawn route and the voice toggle are checked. Robolectric only records the services the app
 * starts. So the voice toggle's start and stop intents are taken from that record and delivered to
 * a VoicePromptsService built by the test. The second test builds a RouteBuildContinuation by
 * reflection around a suspended coroutine, fills its fields, resumes it and checks the route it
 * hands back.
 */
package ru.obtavia.app.ui

import ru.obtavia.app.ScreenTest
import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.backup3.routeDistanceText
import app.backup3.routeInfoPanel
import app.map.MapController
import app.map.overlay.StopNavigationClick
import app.models.MapLatLng
import app.models.WaterwayNode
import app.routing.RouteBuildContinuation
import app.routing.RoutePlanner
import app.tracking.RunningState
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import ru.obtavia.R
import ru.obtavia.app.App
import ru.obtavia.app.map.MapFragment
import ru.obtavia.app.services.VoicePromptsService
import stubs.keystore.AndroidKeyStoreProvider

/**
 * Following a route to a point: the point's sheet asks the map for it, the map shows the route's
 * panel, its sound button starts VoicePromptsService, which speaks as the fixes come in.
 */
@RunWith(RobolectricTestRunner::class)
class RouteAndVoiceTest : ScreenTest() {

    /**
     * A getter, so each use fetches the shadow of the application's LocationManager afresh.
     */
    private val locations get() = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    @Before
    fun grantTheLocation() {
        // Granted before each test: the map's location listener and the foreground voice service
        // both run under these.
        shadowOf(app).grantPermissions(
            Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.FOREGROUND_SERVICE,
            Manifest.permission.FOREGROUND_SERVICE_LOCATION,
        )
        // Without an enabled GPS provider, the simulated GPS fixes would not reach listeners.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /**
     * Runs up to 100 rounds of main-looper idle, check and a 50 ms sleep, so about 5 s in all; the
     * sleep also gives background threads time. It returns false rather than throwing, so each
     * caller's assertTrue message names what never happened.
     */
    private fun waitFor(done: () -> Boolean): Boolean {
        for (attempt in 1..100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    private fun fix(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        time = System.currentTimeMillis()
        // Derived from the wall-clock millis times 1_000_000. For example, time 1_000 ms gives
        // 1_000_000_000 ns, so each fix carries a non-zero, non-decreasing value.
        elapsedRealtimeNanos = time * 1_000_000
        accuracy = 5f
    }

    /** The command the map sent VoicePromptsService. */
    private fun sentCommand(action: String): Intent {
        shadowOf(Looper.getMainLooper()).idle()
        val voice = ComponentName(app, VoicePromptsService::class.java)
        // Drains the started-service record until it reaches an intent for VoicePromptsService,
        // discarding intents for other services. first throws if the record runs out, since the
        // sequence stops at null.
        val intent = generateSequence { shadowOf(app).nextStartedService }.first { it.component == voice }
        assertEquals(action, intent.action)
        return intent
    }

    @Test
    fun aRouteToAPointShowsItsPanelAndSpeaksThePromptsUntilStopped() {
        // This test builds its own MainActivity rather than calling startTheApp.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_container) as NavHostFragment
        val map = host.childFragmentManager.primaryNavigationFragment as MapFragment
        val widget = map.binding.mapUIWidget

        // The point's sheet (PointActionsFragment, "route to the point") asks the map for a route.
        map.parentFragmentManager.setFragmentResult("request_follow_to_point", bundleOf(
            "point_latitude" to 57.130, "point_longitude" to 33.050, "point_name" to "Pier", "route_type" to 1,
        ))
        // The task waits for a fix from its own listener, then routes over the asset's graph: the
        // shorter way, by node 2.
        assertTrue("a route is found", waitFor {
            // The fix is re-sent each round because the route task's listener may register after
            // the first fix. The fix lies 0.01° of latitude south of the point at the same
            // longitude.
            locations.simulateLocation(fix(57.120, 33.050))
            map.viewModel.routeStateFlow.value != null
        })
        assertEquals(listOf(1, 2, 3, Int.MAX_VALUE), map.viewModel.routeStateFlow.value!!.nodes.map { it.id })
        assertTrue("the route panel shows", waitFor { widget.binding.routeInfoPanel.visibility == View.VISIBLE })
        assertTrue(widget.binding.routeDistanceText.text.isNotEmpty())
        // The route counts as drawn when its element key is in the map controller's elementsMap.
        assertTrue("the route is drawn", "route_waterway_first_path_id" in (map.mapView as MapController<*>).elementsMap)

        // The tools button shows the panel with the sound button.
        widget.binding.btnToolsMenu.performClick()
        assertTrue(widget.binding.btnToggleVoicePrompts.isShown)
        widget.binding.btnToggleVoicePrompts.performClick()
        val intent = sentCommand("CMD_START_VOICE_PROMPTS")
        // Built with the captured start intent and startId 1; the stop command below uses startId
        // 2.
        val service = Robolectric.buildService(VoicePromptsService::class.java, intent).create().startCommand(0, 1).get()
        assertTrue(waitFor { service.state is RunningState })
        // A fix 1 km short of the point (sent until the service listens on its own thread).
        assertTrue("a prompt is spoken", waitFor {
            // 57.121 is 0.009° of latitude south of 57.130, about 0.009 × 111 km ≈ 1 km. The fix
            // repeats until the service's own listener receives one.
            locations.simulateLocation(fix(57.121, 33.050))
            // While no TextToSpeech instance exists yet, the let yields null and the wait goes on.
            ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).lastSpokenText } != null
        })

        // The sound button again stops the prompts; stopping the navigation clears the route.
        widget.binding.btnToggleVoicePrompts.performClick()
        service.onStartCommand(sentCommand("CMD_STOP_VOICE_PROMPTS"), 0, 2)
        assertTrue("the prompts stop", waitFor { shadowOf(service).isStoppedBySelf })
        // Invokes the widget's listener with StopNavigationClick, as the overlay's stop button
        // would.
        widget.listener!!.invoke(StopNavigationClick)
        assertTrue("the route panel hides", waitFor { widget.binding.routeInfoPanel.visibility != View.VISIBLE })
    }

    /** A route frame resumed after a pause routes over the graph and ends it holds, and its caller gets that route. */
    @Test
    fun aResumedRouteFrameRoutesBetweenItsSavedNodes() {
        val planner = KoinJavaComponent.get<RoutePlanner>(RoutePlanner::class.java)
        lateinit var frame: RouteBuildContinuation
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        val route = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            // Takes the raw continuation; returning COROUTINE_SUSPENDED leaves the async suspended
            // until frame passes it a value.
            suspendCoroutineUninterceptedOrReturn<Any?> { waiting ->
                frame = RouteBuildContinuation::class.java.constructors.single().newInstance(planner, waiting) as RouteBuildContinuation
                COROUTINE_SUSPENDED
            }
        }
        frame.key = "lake"
        frame.fromNode = WaterwayNode("lake", 1, 57.12, 33.05)
        frame.toNode = WaterwayNode("lake", 3, 57.13, 33.05)
        frame.point = MapLatLng(57.130, 33.050)
        // Resuming with Unit starts the frame's routing from the key, nodes and point set above.
        frame.resumeWith(Result.success(Unit))
        // The awaited value is whatever the frame passed to the waiting continuation; the cast
        // fails unless it is a List.
        val nodes = runBlocking { route.await() } as List<*>
        assertEquals(listOf(1, 2, 3, Int.MAX_VALUE), nodes.map { (it as WaterwayNode).id })
    }
}
