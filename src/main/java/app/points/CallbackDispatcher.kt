/*
 * Passes callbacks from Android views, Google Play services tasks, Retrofit, the Play review API
 * and the datatransport library to app objects, through one class that implements all of those
 * listener interfaces. A caller builds it with a target and a kind number and registers it where
 * one of those interfaces is expected. When the library calls back, the matching override casts
 * target to the type it needs and works on it. Where one interface serves several targets, kind
 * picks the branch, so target and kind must be paired correctly or the cast throws at callback
 * time. Both fields are set once, and no other state is kept.
 */
package app.points

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import app.backup2.BackupResultHandler
import java.util.concurrent.Callable
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import kotlin.Lazy
import retrofit2.Converter
import kotlinx.coroutines.launch
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.bindings.PointsBinding
import kotlinx.coroutines.Dispatchers
import androidx.recyclerview.selection.OnDragInitiatedListener
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.core.view.ContentInfoCompat
import app.log.LoggerRegistry
import app.schemes.InAppUpdateListener
import app.schemes.MainScreenActivity
import app.schemes.SchemesViewModel
import com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
import app.network.PreferencesStore
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import ru.obtavia.R
import ru.obtavia.app.ui.MainActivity
import ru.obtavia.app.ui.fragments.backup.BackupFragment
import ru.obtavia.app.ui.fragments.obroro.ObroRoFragment
import ru.obtavia.app.ui.fragments.points.PointsFragment
import ru.evtatia.sdk.auth.api.EnumRetrofitConverterFactory
import ru.evtatia.sdk.core_api.EnumJecksonRetrofitConverterFactory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import schemes.SchemeResultHandler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

import tokens.TokenRepository
import app.ui.helpers.ViewUtils
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.OnApplyWindowInsetsListener

// Shared callback object; the branch taken in each callback is chosen by [kind].
class CallbackDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : OnItemSelectedListener,
    Continuation<Any?, Any?>,
    Converter<Any?, Any?>,
    OnCompleteListener<Any?>,
    OnSuccessListener<Any?>,
    OnDragInitiatedListener,
    SynchronizationGuard.CriticalSection<Any?>,
    OnFailureListener,
    OnApplyWindowInsetsListener,
    Toolbar.OnMenuItemClickListener {

    /**
     * Uses the tapped item's id as the navigation destination id. It navigates only when that id
     * differs from the current destination, so tapping the tab already shown does not push a
     * second copy of it. A null current destination counts as different. It returns true in every
     * case, which tells NavigationBarView to show the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val activity = target as MainScreenActivity
        val targetId = item.itemId

        val navController = activity.navController

        if (navController.currentDestination?.id != targetId) {
            navController.navigate(targetId, null, null)
        }
        return true
    }

    /**
     * Starts a platform drag when the selection library reports a drag gesture on the points list.
     * The shadow is drawn from the binding's dragItem view, and the recycler itself is passed as
     * the drag's local state. The result is whatever startDragAndDrop returns, which is false when
     * the platform did not start the drag.
     */
    override fun onDragInitiated(event: MotionEvent): Boolean {
        val fragment = target as PointsFragment

        // Создаем данные для перетаскивания
        val dragData = ClipData.newPlainText("", "")

        // Создаем тень (изображение) перетаскивания
        val shadowBuilder = View.DragShadowBuilder((fragment.binding as PointsBinding).dragItem)

        // Начинаем перетаскивание
        val isDragStarted = (fragment.binding as PointsBinding).pointsRecycler.startDragAndDrop(dragData, shadowBuilder, (fragment.binding as PointsBinding).pointsRecycler, 0)

        return isDragStarted
    }

    /**
     * Hands content that the keyboard commits to the edit text in target through
     * ViewCompat.performReceiveContent. On API 25 and above, when bit 1 of flags is set, it first
     * requests permission on the content URI and returns false if that throws. It then stores the
     * unwrapped platform content info in a copy of opts. Finally the URI, description, link URI
     * and extras are packed into a ContentInfoCompat.
     */
    fun onCommitContent(
        contentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?,
    ): Boolean {
        val editText = target as AppCompatEditText
        val buildSdk = Build.VERSION.SDK_INT

        var optsCopy: Bundle? = opts
        if (buildSdk >= 25) {
            if (flags and 1 != 0) {
                try {
                    contentInfo.requestPermission()
                } catch (e: Exception) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                    return false
                }

                val inputContentInfo = contentInfo.unwrap() as Parcelable

                // The bundle is copied so the caller's own bundle is left unmodified; with no
                // incoming bundle, an empty one is started.
                optsCopy = if (opts == null) Bundle() else Bundle(opts)

                optsCopy.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
            }
        }

        val obj = contentInfo
        // The clip holds a single item carrying the content URI, described by the content's
        // description.
        val clipData = ClipData(obj.getDescription(), ClipData.Item(obj.getContentUri()))
        val builder = ContentInfoCompat.Builder(clipData, 2)

        with(builder) {
            setLinkUri(contentInfo.getLinkUri())
            // optsCopy is still the caller's opts, possibly null, when the permission branch was
            // skipped.
            setExtras(optsCopy)
        }

        // Only a null result from performReceiveContent counts as handled. Any non-null return reports
        // false to the IME.
        return if (ViewCompat.performReceiveContent(editText, builder.build()) == null) true else false
    }

    /**
     * Passes the factory held in target and the enum value to the static a of one of two factory
     * types and returns its result. Kind 9 uses EnumRetrofitConverterFactory, and every other kind
     * uses EnumJecksonRetrofitConverterFactory. The input is cast to Enum, so a non-enum or null
     * value makes the cast throw.
     */
    override fun convert(`object`: Any?): Any? {
        return when (kind) {
            9 -> {
                val converterFactory = target as EnumRetrofitConverterFactory
                EnumRetrofitConverterFactory.a(converterFactory, `object` as Enum<*>)
            }
            else -> {
                val converterFactory = target as EnumJecksonRetrofitConverterFactory
                EnumJecksonRetrofitConverterFactory.a(converterFactory, `object` as Enum<*>)
            }
        }
    }

    /**
     * Reads the insets for type mask 647 and finds the display with id 0; first throws
     * NoSuchElementException if no display has that id. Target only supplies the context, while
     * the margins are set on v. At rotation 90 or 270, each side margin becomes the matching inset
     * plus dipToPx(16) truncated to an int: a left inset of 126 px and a dipToPx of 42.0 give
     * leftMargin 168. At other rotations the margins keep whatever they held before. CONSUMED is
     * returned in both cases.
     */
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val view = target as View
        val insetValues = insets.getInsets(647)

        val displays = (view.context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager).displays
        val defaultDisplay = displays.first { t -> t.displayId == 0 }
        val rotation = defaultDisplay.rotation

        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = insetValues.left + ViewUtils.dipToPx(16).toInt()
            params.rightMargin = insetValues.right + ViewUtils.dipToPx(16).toInt()
            v.layoutParams = params
        }

        return WindowInsetsCompat.CONSUMED
    }

    /**
     * SynchronizationGuard runs this body inside its critical section. Kind 11 uses the metrics
     * store and any other kind uses the work initializer; both branches return null.
     */
    override fun execute(): Any? {
        when (kind) {
            11 -> {
                // Datatransport's own critical section (its uploader's reset of the client metrics).
                (target as ClientHealthMetricsStore).resetClientMetrics()
                return null
            }
            else -> {
                // Datatransport's own critical section (scheduling the work of its stored contexts).
                (target as WorkInitializer).ensureContextsScheduled()
                return null
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            // Kind 2 chains the Task returned by Callable.call(). Any other kind runs the
            // Runnable inline and continues with an already-completed null result.
            2 -> {
                val factory = target as Callable<*>
                // The incoming task is ignored in both branches, and this cast fails unless call
                // returns a Task.
                factory.call() as Task<*>
            }
            else -> {
                (target as Runnable).run()
                Tasks.forResult<Void?>(null)
            }
        }
    }

    /**
     * The exception is recorded in Crashlytics first, then shown on the fragment through showError
     * together with R.string.auth_result_failure_unknown.
     */
    override fun onFailure(e: Exception) {
        val fragment = target as BackupFragment
        FirebaseCrashlytics.getInstance().recordException(e)
        fragment.showError(e, R.string.auth_result_failure_unknown)
    }

    override fun onSuccess(result: Any?) {
        // Kinds 6 and 7 both go to InAppUpdateListener, and kinds 16 and 17 both go to
        // SchemeResultHandler. Any kind not listed passes the result to target as a one-argument
        // function (the credentials library's restore-credential success listener does just that).
        when (kind) {
            6 -> {
                val listener = target as InAppUpdateListener
                listener.invoke(result)
            }
            7 -> {
                val listener = target as InAppUpdateListener
                listener.invoke(result)
            }

            13 -> {
                (target as BackupResultHandler).invoke(result)
            }

            16 -> (target as SchemeResultHandler).invoke(result)
            17 -> (target as SchemeResultHandler).invoke(result)
            // Kind 18 is handled exactly like the else branch.
            18 -> (target as (Any?) -> Any?).invoke(result)
            else -> (target as (Any?) -> Any?).invoke(result)
        }
    }

    /**
     * Kind 5 treats the task result as a token string for SchemesViewModel, and any other kind
     * treats it as ReviewInfo for MainActivity. A failed task is only logged, in both cases.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            5 -> {
                val viewModel = target as SchemesViewModel
                if (task.isSuccessful) {
                    // -1 is the default when no date was ever stored, and the next check treats it
                    // as due.
                    val sendDate = (viewModel.settings as PreferencesStore).prefs.getPrefs().getLong("last_send_firebase_token_date", -1L)
                    // The token is saved when no date is stored or when the stored date is more
                    // than 2592000000 ms old. For example, a date stored 1000 ms ago gives a
                    // difference of 1000, and the save is skipped.
                    if (sendDate == -1L || System.currentTimeMillis() - sendDate > 2592000000L) {
                        // Reading value initializes the lazy repository on first access.
                        val firebaseTokenStore = (viewModel.analyticsLazy as Lazy<*>).value as TokenRepository
                        val token = task.result as String
                        // saveToken is launched in the repository's scope on Dispatchers.IO,
                        // so this callback returns without waiting for it.
                        firebaseTokenStore.scope.launch(Dispatchers.IO) { firebaseTokenStore.saveToken(token) }
                    }
                } else {
                    LoggerRegistry.rootLogger.error(task.exception)
                }
            }
            else -> {
                val activity = target as MainActivity
                if (task.isSuccessful) {
                    val reviewLauncher = (activity.reviewManagerLazy as Lazy<*>).value as ReviewManager
                    val reviewInfo = task.result as ReviewInfo
                    // The review flow runs in Play Core's own activity; the task it returns gets
                    // the failure listener.
                    val launcherTask = reviewLauncher.launchReviewFlow(activity, reviewInfo)
                    // Only a failure of the review flow is observed here, logged through the
                    // exception's string form.
                    launcherTask.addOnFailureListener { LoggerRegistry.rootLogger.error("InAppReview error: $it") }
                } else {
                    LoggerRegistry.rootLogger.error("InAppReview error: ${task.exception}")
                }
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as ObroRoFragment
        if (item.itemId == R.id.load_user_scheme) {
            val pickFile = fragment.openSchemeFileLauncher
            pickFile.launch("*/*")
        }
        return true
    }
}
