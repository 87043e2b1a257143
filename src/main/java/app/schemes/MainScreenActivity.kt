/*
 * Base activity of the main screen, joining the layout, navigation and the shared
 * SchemesViewModel. onCreate inflates the binding, hands the bottom navigation to the nav host's
 * controller, may open the notifications-permission screen, then handles intent links and starts
 * the resume-bound jobs. onNewIntent sends later links through the same handler. Between onStart
 * and onStop two AppStateReceiver instances feed broadcast state into the view model, and onStop
 * may schedule a backup.
 */
package app.schemes

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.activity.result.contract.ActivityResultContracts
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController
import app.auth2.BackupScheduler
import app.colors.formatColorHex
import app.map.overlay2.MapColor
import app.models.region.Region as Region2
import app.navigation.NavigationHelper
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ru.obtavia.R
import ru.obtavia.app.ui.MainActivity
import ru.obtavia.databinding.ActivityMainBinding
import ru.obtavia.domain.models.DriveType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class MainScreenActivity : AppCompatActivity(), BackupScheduler {

    /**
     * Resolved through Koin on first read; NONE does no locking, so concurrent first reads are not
     * guarded.
     */
    val viewModel: SchemesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SchemesViewModel>()
    }

    lateinit var binding: ActivityMainBinding
        private set

    lateinit var navController: NavController

    var alertDialog: androidx.appcompat.app.AlertDialog? = null

    /**
     * Created on first registration in onStart, and that same instance goes to unregisterReceiver
     * in onStop, which needs the one that was registered. The cast runs only at that first access.
     */
    private val recStateReceiver: BroadcastReceiver by lazy {
        AppStateReceiver(this as MainActivity, 0)
    }

    private val voicePromptsReceiver: BroadcastReceiver by lazy {
        AppStateReceiver(this as MainActivity, 1)
    }

    /**
     * Unlike the lazy receivers, this cast runs while the activity is constructed, so a subclass
     * that is not a MainActivity throws ClassCastException at creation.
     */
    val trackServiceConnection = NavigationHelper(this as MainActivity, 2)

    /**
     * Registered as a field, before the activity is started, as the Activity Result API requires;
     * the granted map is ignored.
     */
    val permissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }

    override fun attachBaseContext(newBase: Context?) {
        val configuration = newBase?.resources?.configuration
        val newConfig = Configuration(configuration)
        // Caps the system font scale so the layouts stay usable
        if (newConfig.fontScale > 1.5f) {
            // Example: a system scale of 2.0 is applied as 1.5; at 1.3 no override is applied and
            // the base configuration stands.
            newConfig.fontScale = 1.5f
            applyOverrideConfiguration(newConfig)
        }
        // The override is applied before super.attachBaseContext, so it is already set when
        // resources are first created.
        super.attachBaseContext(newBase)
    }

    fun hideProgress() {
        if (this::binding.isInitialized) {
            binding.progressIndicator.visibility = View.GONE
            binding.progressIndicator.setOnClickListener(null)
        }
    }

    /** Hides what lies over the screens (the progress overlay) as the map starts a route to a point. */
    fun hideOverlays() = hideProgress()

    fun showProgress() {
        if (this::binding.isInitialized) {
            binding.progressIndicator.visibility = View.VISIBLE
            // Swallows clicks while the progress overlay is shown
            binding.progressIndicator.setOnClickListener { }
        }
    }

    /** The settings' keep_screen_on (schemesFlow): the window's keep-screen-on flag follows it. */
    fun shouldKeepScreenOn(keepScreenOn: Boolean) {
        if (keepScreenOn) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun showUpdateSnackbar(action: () -> Unit) {
        if (this::binding.isInitialized) {
            val addCallbackFlow = Snackbar
                .make(binding.root, getString(R.string.update_snack_bar_message), Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.update_snack_bar_action)) { action() }
            addCallbackFlow.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater).also { setContentView(it.root) }

        // setContentView must come first, since the NavHostFragment is created from that layout;
        // the cast throws if main_nav_container holds another fragment type.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.main_nav_container) as NavHostFragment
        navController = navHostFragment.navController
        if (this::binding.isInitialized && this::navController.isInitialized) {
            binding.bottomNavigation.setupWithNavController(navController)
            // A null tint list shows the menu icons in their own colors rather than a tint.
            binding.bottomNavigation.itemIconTintList = null
            // This replaces the listener that setupWithNavController installed, so tab navigation
            // now goes through onNavDestinationSelected here.
            binding.bottomNavigation.setOnItemSelectedListener { item ->
                item.onNavDestinationSelected(navController)
                // The tapped tab is marked even when its restored stack ends on a screen outside the
                // tab's destination (the backup screen or the paywall reached from Settings).
                true
            }
        }

        // On API 33 and up, without POST_NOTIFICATIONS, the permission screen opens once per view
        // model: isRefreshing turns true only after navigate succeeds, so an activity recreated
        // with the same view model skips it.
        if (Build.VERSION.SDK_INT >= 33 && !viewModel.isRefreshing &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            try {
                if (this::navController.isInitialized) {
                    navController.navigate(R.id.nav_notifications_permission, null, null)
                    viewModel.isRefreshing = true
                }
            } catch (e: IllegalArgumentException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        // Runs after navController is set, because handleLinks routes links only through an
        // initialized controller.
        handleLinks()
        startup()
    }

    /** A link that comes while the activity runs (it is single-task) opens as one it starts with. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // handleLinks reads intent, so the new one must replace it first; otherwise the launch
        // intent's extras would be read again.
        setIntent(intent)
        if (this::navController.isInitialized) navController.handleDeepLink(intent)
        handleLinks()
    }

    /** The links the activity is given: a news item, a point or a region to add. */
    private fun handleLinks() {
        intent.getStringExtra("link")?.let { link ->
            if (this::navController.isInitialized) {
                val uri = link.toUri()
                if (uri.pathSegments.firstOrNull() == "news") {
                    uri.pathSegments.getOrNull(1)?.let { newsId ->
                        val newsUri = "dapdrift://news/$newsId".toUri()
                        navController.handleDeepLink(Intent(Intent.ACTION_VIEW, newsUri))
                    }
                } else {
                    navController.handleDeepLink(Intent(Intent.ACTION_VIEW, uri))
                }
            }
            intent.removeExtra("link")
        }

        intent.data?.let { data: Uri ->
            val lat = data.getQueryParameter("lat")
            val lng = data.getQueryParameter("lng")
            val title = data.getQueryParameter("title")
            val areaSrting = data.getQueryParameter("area")
            val color = data.getQueryParameter("c")
            // A point needs all of lat, lng and title, passed on as unparsed strings; clearing
            // data keeps a later call on this intent from adding it again.
            if (lat != null && lng != null && title != null) {
                viewModel.setUrlPoint(lat, lng, title)
                intent.data = null
            }
            // A region is added whenever area is present, even without a point; title, when given,
            // names it.
            if (areaSrting != null) {
                // Example: c=#a0b1c2 becomes A0B1C2 and is compared with each MapColor's
                // formatColorHex result; no match, or no c at all, gives MAROON.
                val mapColor = color?.let {
                    val color2 = it.removePrefix("#").uppercase(Locale.US)
                    MapColor.entries.firstOrNull { entry ->
                        entry.formatColorHex(this) == color2
                    } ?: MapColor.MAROON
                } ?: MapColor.MAROON
                // Without a title the name is the new-region string, an underscore and the
                // creation time in yyyyMMdd_HHmmss form.
                val date = Date()
                val format =
                    SimpleDateFormat("yyyyMMdd_HHmmss", Locale.forLanguageTag("ru-RU"))
                viewModel.insertNewRegion(areaSrting, Region2(creationDate = date, name = title ?: "${getString(R.string.new_region_dap_drift)}_${format.format(date)}", color =  mapColor.name))
                intent.data = null
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Not exported, so broadcasts from other apps don't reach these receivers.
        ContextCompat.registerReceiver(this, recStateReceiver, IntentFilter("ACTION_REC_STATE"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, voicePromptsReceiver, IntentFilter("ACTION_VOICE_PROMPTS_STATE"), ContextCompat.RECEIVER_NOT_EXPORTED)

        BackupScheduler.cancelOneTimeBackup(this)
    }

    override fun onStop() {
        super.onStop()

        // unregisterReceiver throws IllegalArgumentException for a receiver that isn't registered,
        // so these calls must stay paired with onStart.
        unregisterReceiver(recStateReceiver)
        unregisterReceiver(voicePromptsReceiver)
        // return@apply leaves only the apply block. A backup is scheduled only with a non-null
        // current user, a drive type other than EMPTY_DRIVE, and local backup needed.
        viewModel.apply {
            when {
                schemeStore.currentUser() == null -> return@apply
                settings.getDriveType() == DriveType.EMPTY_DRIVE -> return@apply
                settings.isNeedLocalBackup() -> BackupScheduler.scheduleBackup(this@MainScreenActivity, false, 120L)
            }
        }
    }
}
