/*
 * Hosts the map's on-screen controls: it inflates the control layout into itself, forwards each
 * button's click to a listener as a MapAction object, and fades the button panel in and out on a
 * timer. The listener is read each time a button is tapped, so setEventListener may be called
 * before or after setupComponents. launchStateJob starts a coroutine in the view tree's lifecycle
 * scope. After its delay, that coroutine reads toolsMenuOpen, locked and currentMode, so changes
 * made by the other methods during the wait decide whether the panel hides. release cancels that
 * job and drops the listener.
 */
package ru.obtavia.app.map.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.map.ui.MapButtonBackgroundTask
import app.map.ui.MapLinkClickListener
import app.map.overlay.CloseRegionClick
import app.map.overlay.CloseToolClick
import app.map.overlay.CompassClick
import app.map.overlay.CoordinatesInputClick
import app.map.overlay.CreateRegionClick
import app.map.overlay.DeselectClick
import app.map.overlay.DrawRegionClick
import app.map.overlay.MapAction
import app.map.overlay.MapLayersClick
import app.map.overlay.MapSettingsClick
import app.map.overlay.OpenPointClick
import app.map.overlay.RegionAddPointClick
import app.map.overlay.RegionUndoClick
import app.map.overlay.RulerAddPointClick
import app.map.overlay.RulerUndoClick
import app.map.overlay.StopNavigationClick
import app.map.overlay.ZoomInClick
import app.map.overlay.ZoomOutClick
import androidx.core.view.ViewCompat
import app.map.overlay.FollowLocationClick
import app.map.overlay.PrimaryButtonClick
import app.map.overlay.RouteStartClick
import app.map.overlay.StartSessionAction
import app.map.overlay.StopSessionAction
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import kotlinx.coroutines.delay
import app.models.ActionType
import ru.obtavia.domain.models.CameraRotationState
import ru.obtavia.domain.models.CameraRotationState.Compass
import app.models.GnssState
import app.tracking.PackState
import app.tracking.RunningState
import app.ui.helpers.ViewUtils
import androidx.core.content.ContextCompat
import ru.obtavia.databinding.MapUIBinding
import app.backup3.yandexLogo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listeners.MapUIEventListener
import ru.obtavia.R

class MapUIWidget(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Exposed to Java as a plain public field, with no getter or setter.
     */
    @JvmField
    var mapController: GnssState? = null
    val binding: MapUIBinding

    /**
     * The single running show-then-hide job. Each launchStateJob call replaces it, and the job
     * clears it when it finishes.
     */
    var updateJob: Job? = null
    /**
     * While true, launchStateJob returns at once, and a job that is already waiting does not fade
     * the panel out.
     */
    var locked: Boolean = false

    init {
        // Create view and assign binding
        val view = LayoutInflater.from(context).inflate(R.layout.widget_map_ui, this, false)
        addView(view)
        // The binding wraps the inflated child, so binding.root is that child rather than this
        // widget. The requireViewById lookups below search from it.
        binding = MapUIBinding.bind(view)
    }

    /**
     * A null value counts as different from NONE_ACTION, so the quick action button is shown and
     * animated as if an action were set.
     */
    var currentMode: ActionType? = null

    /**
     * Hides the panel, the quick action button and the tools menu, and restores the tools button's
     * normal look. It does not cancel updateJob, so a job already waiting can still run its
     * fade-out later.
     */
    fun resetControlsState() {
        with(binding) {
            btnToolsMenu.setIconTintResource(R.color.mapsUiControlIconTint)
            btnToolsMenu.setBackgroundResource(R.drawable.map_button_shape)
            btnQuickAction.visibility = View.GONE
            mapButtons.visibility = View.GONE
            toolsMenu.visibility = View.GONE
        }

        // Cleared so that the next toggleToolsMenu call opens the menu instead of closing it.
        toolsMenuOpen = false
    }

    fun setFollowLocationIcon(isFollowing: Boolean) {
        with(binding) {
            mapFixLocationBtn.setIconResource(
                if (isFollowing) R.drawable.ic_fix_location_enabled
                else R.drawable.ic_fix_location_disabled
            )
        }
    }

    /**
     * Only the Compass state gets the rotating icon. Every other CameraRotationState gets the
     * plain one.
     */
    fun setMapCompassRotationState(rotationVisibility: CameraRotationState) {
        binding.mapCompass.setIconResource(
            if (rotationVisibility is Compass) R.drawable.ic_map_compass_rotate
            else R.drawable.ic_map_compass
        )
    }

    fun setMapCompassRotationBearing(bearing: Float) {
        // The icon turns opposite to the camera so that it keeps pointing north. For example, a
        // bearing of 90 gives a rotation of 270 degrees.
        binding.mapCompass.rotation = 360f - bearing
    }

    /**
     * Read by the fade job after its delay. While this is true, the panel stays visible.
     */
    var toolsMenuOpen = false
    fun toggleToolsMenu() {
        with(binding) {
            if (toolsMenuOpen) {
                // Close menu
                btnToolsMenu.setIconTintResource(R.color.mapsUiControlIconTint)
                // Closing slides the menu down by its own height, and the background task runs
                // when the slide ends. Opening does the reverse, running its task before the slide
                // starts.
                toolsMenu.animate()
                    .translationY(toolsMenu.height.toFloat())
                    .withEndAction(MapButtonBackgroundTask(binding, 0))
                toolsMenuOpen = false
            } else {
                // Open menu
                btnToolsMenu.setIconTintResource(R.color.colorPrimary)
                toolsMenu.visibility = View.VISIBLE
                toolsMenu.animate()
                    .translationY(0f)
                    .withStartAction(MapButtonBackgroundTask(binding, 1))
                toolsMenuOpen = true
            }
        }
        // Restarts the panel's countdown. Once the menu is open, the countdown ends without hiding
        // the panel.
        launchStateJob()
    }

    fun setVoicePromptsIcon(voicePromptsState: PackState) {
        // Only RunningState shows the sound-on icon. Any other PackState shows sound-off.
        binding.btnToggleVoicePrompts.icon = ContextCompat.getDrawable(context,
            if (voicePromptsState is RunningState) R.drawable.ic_sound_on
            else R.drawable.ic_sound_off)
    }

    var listener: MapUIEventListener? = null
    fun setEventListener(listener: MapUIEventListener) {
        this.listener = listener
    }

    fun launchStateJob() {
        // Nothing is restarted while the controls are locked
        if (locked) return
        // Cancelling the previous job means each call restarts the full 5-second wait, so only the
        // latest tap's timer decides when the panel hides.
        updateJob?.let {
            if (it.isActive) it.cancel()
        }
        // If the widget has no lifecycle owner in its view tree, for example when it is not yet
        // attached, nothing is launched and updateJob becomes null. The lifecycleScope cancels the
        // job when that owner is destroyed.
        updateJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            val panel = binding.mapButtons
            val actionButton = binding.btnQuickAction
            // The panel fades in only when it is not already visible; the action button only when
            // an action is set.
            if (panel.visibility != View.VISIBLE) {
                val animation: Animation = AlphaAnimation(0.0f, 1.0f)
                animation.duration = 350L
                panel.visibility = View.VISIBLE
                panel.startAnimation(animation)
                if (currentMode != ActionType.NONE_ACTION) {
                    actionButton.visibility = View.VISIBLE
                    actionButton.startAnimation(animation)
                }
            }
            // Fade the panel out again unless the tools menu stays open or a tool is in use
            delay(5000L)
            // These flags are read after the wait, not when the job starts. Opening the menu or
            // locking the controls during those 5 seconds therefore keeps the panel on screen.
            if (!toolsMenuOpen && !locked) {
                val animation: Animation = AlphaAnimation(1.0f, 0.0f)
                animation.duration = 350L
                panel.startAnimation(animation)
                if (currentMode != ActionType.NONE_ACTION) {
                    actionButton.startAnimation(animation)
                    actionButton.visibility = View.GONE
                }
                panel.visibility = View.GONE
            }
            updateJob = null
        }
    }

    /**
     * The click listener captures isRecording as it was at this call. For a tap to switch between
     * starting and stopping, this method must be called again whenever the recording state
     * changes.
     */
    fun updateRecordIcon(isRecording: Boolean) {
        val stateIcon = if (isRecording) R.drawable.ic_stop_record else R.drawable.ic_start_record
        binding.btnRecord.icon = ContextCompat.getDrawable(context, stateIcon)
        // A tap stops the track being recorded, else starts one; the panel's delay starts again.
        binding.btnRecord.setOnClickListener {
            listener?.invoke(if (isRecording) StopSessionAction else StartSessionAction)
            launchStateJob()
        }
        // The quick action button mirrors the record icon only while the current mode is
        // START_REC_TRACK.
        if (currentMode == ActionType.START_REC_TRACK) {
            binding.btnQuickAction.setIconResource(stateIcon)
        }
    }

    fun setMeasuredDistanceText(distance: Float) {
        binding.tvMeasuredDistance.text = ViewUtils.formatDistance(distance, context)
    }

    fun setScaleGridEnabled(isEnabled: Boolean) {
        binding.scaleGridWidget.isVisible = isEnabled
    }

    /** The controls' views (the location marker among them). */
    val mapUI: MapUIBinding get() = binding

    /**
     * Sends each control's click to the listener as its MapAction; the tools button opens and
     * closes the tools menu.
     */
    fun setupComponents() {
        with(binding) {
            // Each lambda reads listener when the tap happens, so clicks made while it is null are
            // dropped.
            mapCompass.setOnClickListener { listener?.invoke(CompassClick) }
            mapFixLocationBtn.setOnClickListener { listener?.invoke(FollowLocationClick) }
            btnQuickAction.setOnClickListener { listener?.invoke(PrimaryButtonClick) }
            btnToggleVoicePrompts.setOnClickListener { listener?.invoke(RouteStartClick) }
            btnToolsMenu.setOnClickListener { toggleToolsMenu() }
            // The satellite button shows the fix's bubble; the map provider's logo opens its web map.
            gnssIndicator.setOnClickListener(MapLinkClickListener(this@MapUIWidget, binding))
            yandexLogo.setOnClickListener(MapLinkClickListener(binding, this@MapUIWidget))
        }
        // The tools menu, the zoom buttons, the route panel and the region and ruler panels.
        // The menu's Ruler closes the menu, as its Region does (DrawRegionClick), then starts the ruler.
        ViewCompat.requireViewById<View>(binding.root, R.id.btnRuler).setOnClickListener { resetControlsState(); listener?.invoke(RulerAddPointClick) }
        send(R.id.btnDrawRegion, DrawRegionClick)
        send(R.id.btnCoordinatesInput, CoordinatesInputClick)
        send(R.id.btnNewPoint, OpenPointClick)
        send(R.id.btnMapSettings, MapSettingsClick)
        send(R.id.btnMapLayers, MapLayersClick)
        send(R.id.btnZoomIn, ZoomInClick)
        send(R.id.btnZoomOut, ZoomOutClick)
        send(R.id.btnStopNavigation, StopNavigationClick)
        send(R.id.btnDeselect, DeselectClick)
        send(R.id.btnRulerAddPoint, RulerAddPointClick)
        send(R.id.btnRulerUndo, RulerUndoClick)
        send(R.id.btnRulerClose, CloseToolClick)
        send(R.id.btnRegionAddPoint, RegionAddPointClick)
        send(R.id.btnRegionUndo, RegionUndoClick)
        send(R.id.btnRegionClose, CloseRegionClick)
        send(R.id.areaDoneButton, CreateRegionClick)
    }

    /** The control [id] of the layout sends [action] to the listener when clicked. */
    private fun send(id: Int, action: MapAction) {
        // The action object is captured once here and sent unchanged on every tap.
        ViewCompat.requireViewById<View>(binding.root, id).setOnClickListener { listener?.invoke(action) }
    }

    /** Stops the update job and drops the listener, as the fragment's view goes. */
    fun release() {
        updateJob?.cancel()
        updateJob = null
        listener = null
        binding.locationMarker.cancelAnimation()
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
