package ru.obtavia.app

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.os.Bundle
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import ru.obtavia.R
import ru.obtavia.app.ui.MainActivity
import ru.obtavia.app.ui.fragments.settings.SettingsFragment
import stubs.keystore.AndroidKeyStoreProvider

/**
 * What the screen tests share: the device's key store before the class, the app's device services
 * before each test (startTheDeviceServices, the notification permission) and Koin stopped after it, the
 * launcher and its main container, and the main looper run until a screen is there. Compose screens a test
 * leaves open are closed after it (stopTheScreens).
 */
abstract class ScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installTheDeviceKeyStore() = AndroidKeyStoreProvider.install()
    }

    val app: App get() = ApplicationProvider.getApplicationContext()

    /**
     * How long [idleUntil] waits at most, and the main looper's time it lets pass each round: no more than the round's
     * sleep, so that the main looper's clock goes no faster than the real one and the HTTP clients' timeouts (on that
     * clock) hold while a stand-in answers on a busy machine.
     */
    open val idleLimitMillis = 15_000L
    open val idleStepMillis = 20L

    @Before
    fun startLikeTheDevice() {
        startTheDeviceServices(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { open += activity }
            override fun onActivityDestroyed(activity: Activity) { open -= activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /** The activities of this test not destroyed yet. */
    private val open = mutableListOf<Activity>()

    /**
     * Each app's crash reporter chains itself as the default handler of uncaught exceptions, and one of a stopped app
     * waits 4 s for its gone worker on each exception, holding a thread of the IO dispatcher: the JVM's own (none)
     * comes back after each test, as each process on a device has its one app.
     */
    @After
    fun stopTheApp() {
        stopTheScreens()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /**
     * Compose's main-thread dispatcher (AndroidUiDispatcher.Main) is a static that outlives the test, on the same
     * choreographer: a frame (or dispatch) it asked for and that Robolectric's reset of the looper and the choreographer
     * drops leaves it marked as scheduled (its scheduledFrameDispatch stays set), so it never asks again and no later
     * test's compose screen would recompose or animate. A screen left animating (a spinner) always has a frame asked for. So the compose screens still open
     * leave their windows (their compositions and window recomposers end with them), and the main looper runs on a
     * running choreographer until what was asked for has run.
     */
    private fun stopTheScreens() {
        val screens = open.filter { views(it.window.decorView).any { view -> view is AbstractComposeView } }
        if (screens.isEmpty()) return
        screens.forEach { it.findViewById<ViewGroup>(android.R.id.content)?.removeAllViews() }
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    lateinit var activity: MainActivity

    val host get() = activity.supportFragmentManager.findFragmentById(R.id.main_nav_container) as NavHostFragment

    val nav: NavController get() = host.navController

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs the main looper (and the time it waits on) at least once, then until [done], for at most [millis] of the
     * wall clock and of the looper's clock both (a busy machine's slow rounds still get as many as an idle one's).
     */
    fun idleUntil(millis: Long = idleLimitMillis, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        var passed = 0L
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(idleStepMillis))
            passed += idleStepMillis
            Thread.sleep(20)
        } while (!done() && (System.currentTimeMillis() < end || passed < millis))
    }

    /**
     * Runs what the main looper has due with the choreographer paused and the looper's clock still (so no frame is
     * drawn), until [done] or 15 s of the wall clock: for what a screen reads on another thread before its first frame.
     */
    fun idleWithoutFrames(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        ShadowChoreographer.setPaused(true)
        try {
            while (!done() && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }

    /** Starts the launcher and returns with the map shown. */
    fun startTheApp(): MainActivity {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    inline fun <reified T : Fragment> shown(): T = host.childFragmentManager.fragments.filterIsInstance<T>().single()

    /** What [read] takes from the first T this manager creates from now on (a sheet may close itself early). */
    inline fun <reified T : Fragment, R> FragmentManager.fromNextCreated(crossinline read: (T) -> R): () -> R? {
        var found: R? = null
        registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                if (found == null && f is T) found = read(f)
            }
        }, false)
        return { found }
    }

    /** The screen the main container shows last (a sheet over a screen counts). */
    fun top(): Fragment = host.childFragmentManager.fragments.last()

    /**
     * Taps "Add photo" on [picker] and checks the two choices it opens, Gallery and Camera: grown to their own size, seen
     * whole at that size once scrolled to (nothing clips or stretches them), their labels on one line, and each pressed by
     * a finger put on it there. The picker's background is drawn behind "Add photo" and then, doubled and shifted, behind
     * both choices: its colour's pixels lie under each button's ends (the caller's test draws with native graphics).
     */
    fun opensThePhotoChoicesWhole(picker: View) {
        val choices = listOf(R.id.btn_point_image_add_gallery, R.id.btn_point_image_add_camera).map { picker.findViewById<TextView>(it)!! }
        val background = picker.findViewById<View>(R.id.point_image_buttons_background)!!
        val colour = (background.background as ColorDrawable).color
        // The window as drawn (native graphics) has the background's colour at both ends of the button's seen area.
        val behind = { name: String, seen: Rect ->
            val window = drawn(picker.rootView)
            val pixels = listOf(seen.left + 2, seen.right - 3).map { Integer.toHexString(window.getPixel(it, seen.centerY())) }
            assertEquals("the background's colour behind $name at $seen", List(2) { Integer.toHexString(colour) }, pixels)
        }
        val add = picker.findViewById<TextView>(R.id.btn_point_image_add)!!
        bringIntoView(add)
        val seenAdd = Rect()
        assertTrue("Add photo seen at $seenAdd", add.getGlobalVisibleRect(seenAdd))
        behind(add.text.toString(), seenAdd)
        add.performClick()
        idleUntil { choices.all { it.isShown && it.scaleX == 1f && it.scaleY == 1f } }
        for (choice in choices) {
            bringIntoView(choice)
            val seen = Rect()
            val name = choice.text.toString()
            assertTrue("$name seen at $seen", choice.getGlobalVisibleRect(seen) && seen.width() == choice.width && seen.height() == choice.height && choice.lineCount == 1)
            behind(name, seen)
            val time = SystemClock.uptimeMillis()
            val finger = { action: Int -> choice.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, seen.exactCenterX(), seen.exactCenterY(), 0)) }
            finger(MotionEvent.ACTION_DOWN)
            idleUntil { choice.isPressed }
            assertTrue(name, choice.isPressed)
            finger(MotionEvent.ACTION_CANCEL)
        }
    }

    /** Scrolls [view] into the window as far as the views around it let it, the screen settled after. */
    fun bringIntoView(view: View) {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        idle()
    }

    /** [view] as it draws itself, at its own size (native graphics draw what the screen would show). */
    fun drawn(view: View): Bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    /** Whether [view] is shown and seen whole in its window, at its own size (nothing clips it). */
    fun seenWhole(view: View) = Rect().let { view.isShown && view.getGlobalVisibleRect(it) && it.width() == view.width && it.height() == view.height }

    /** Every view under [root]. */
    fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Taps the control of [screen] whose click listener [matches]. */
    fun tap(screen: Fragment, matches: (View.OnClickListener?) -> Boolean) {
        views(screen.requireView()).first { matches(shadowOf(it).onClickListener) }.performClick()
        idle()
    }

    /** Opens the settings tab of the started app. */
    fun openSettings(): SettingsFragment {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.nav_settings_fragment
        idle()
        return shown()
    }
}
