/*
 * Exercises the main activity's update and review prompts against Play Core's FakeAppUpdateManager
 * and FakeReviewManager. Each test puts its fake into Koin with loadKoinModules before starting
 * the app. The update tests set what the fake offers and how stale the client is, start the app
 * and drive the fake through the user's steps. They then read the fake's flags to see which flow
 * it shows. The review test backdates the stored first launch and advances the main looper's clock
 * to reach the review.
 */
package ru.obtavia.app.ui

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.storage.MapSettings
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import android.app.Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obtavia.R
import ru.obtavia.app.App
import ru.obtavia.app.ScreenTest
import stubs.keystore.AndroidKeyStoreProvider
import java.time.Duration

/**
 * In-app update and review: Play Core's own fakes stand in for the app store, given through Koin, where the
 * main activity looks for its managers before the store's factories. They offer nothing unless a test says so.
 */
@RunWith(RobolectricTestRunner::class)
class InAppUpdateTest : ScreenTest() {

    @Test
    fun anOfferedUpdateIsDownloadedAndCompletedFromTheSnackbar() {
        // The fake is built on the test's application context.
        val store = FakeAppUpdateManager(app)
        // A flexible update (type 0), 5 days stale: inside the range the app takes the flexible flow in.
        store.setUpdateAvailable(2, 0)
        store.setClientVersionStalenessDays(5)
        // The module is loaded before startTheApp, so the activity resolves this fake on start.
        loadKoinModules(module { single<AppUpdateManager> { store } })

        val activity = startTheApp()
        // The confirmation dialog shows that the app started the flexible flow on its own at
        // launch.
        assertTrue(store.isConfirmationDialogVisible)
        // The next three calls drive the fake through the user's acceptance and a whole download,
        // as the store would report them.
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        // Idling the main looper lets the completed-download state reach the UI and show the
        // snackbar.
        shadowOf(Looper.getMainLooper()).idle()

        // The snackbar's action is found by its text anywhere in the window; exactly one view may
        // match.
        val action = ArrayList<View>().also {
            activity.window.decorView.findViewsWithText(it, activity.getString(R.string.update_snack_bar_action), View.FIND_VIEWS_WITH_TEXT)
        }
        assertEquals(1, action.size)
        action[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The fake's install splash shows once the update is completed, here from the snackbar
        // action.
        assertTrue(store.isInstallSplashScreenVisible)
    }

    @Test
    fun anUpdateStaleOverTenDaysTakesTheImmediateFlow() {
        val store = FakeAppUpdateManager(app)
        // Type 1 is the immediate update type; 12 stale days is over the ten in the test's name.
        store.setUpdateAvailable(2, 1)
        store.setClientVersionStalenessDays(12)
        loadKoinModules(module { single<AppUpdateManager> { store } })
        startTheApp()
        assertTrue(store.isImmediateFlowVisible)
        // Only the immediate flow starts; the flexible confirmation stays hidden.
        assertFalse(store.isConfirmationDialogVisible)
    }

    @Test
    fun aReviewFlowOpensTwentyFiveMinutesIntoAUseFromTheFifthDay() {
        var opened: Activity? = null
        // The subclass records the activity the review flow is launched with, and calls super so
        // the fake still answers.
        val store = object : FakeReviewManager(app) {
            override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo) =
                super.launchReviewFlow(activity, reviewInfo).also { opened = activity }
        }
        loadKoinModules(module { single<ReviewManager> { store } })
        // first_launch is set six days back, past the fifth day; commit() writes it before the app
        // starts.
        GlobalContext.get().get<MapSettings>().getPrefs().edit()
            .putLong("first_launch", System.currentTimeMillis() - Duration.ofDays(6).toMillis()).commit()

        val activity = startTheApp()
        // Nothing opens at start.
        assertEquals(null, opened)
        // idleFor advances the main looper's clock by 25 minutes and runs the tasks that fall due
        // in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(25))
        assertEquals(activity, opened)
    }
}
