/*
 * Inflates the map-settings dialog, checks that twenty-four views are present by probing them one
 * after another, and returns a DialogMapSettingsBinding built from the LinearLayout root and
 * twelve of those views. Each lookup sits inside the previous one's success branch. At the first
 * absence, control drops to the matching else branch, which records that view's ID in i, and one
 * shared error line logs its resource name before null is returned. The app bar, the titles and
 * the tv_ labels are checked only for presence and are not handed to the binding. INSTANCE lets
 * the class be passed as a three-argument function reference to the binding's inflate.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch

import androidx.appcompat.widget.AppCompatSpinner

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView

import ru.obtavia.R

import databinding.DialogMapSettingsBinding
import androidx.viewbinding.ViewBindings as ViewUtils
import app.log.LoggerRegistry.rootLogger as Logger
import kotlin.jvm.functions.Function3

/**
 * Subclassing FunctionReferenceImpl gives the object the owner class, name and descriptor passed
 * to its constructor. It can then stand in for a reference to the binding's inflate while still
 * being invoked through Function3.
 */
class MapSettingsBindingInflater(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function3<LayoutInflater, ViewGroup?, Boolean, Any?> {
    /**
     * Reports a missing view as a null return after logging, never by throwing. Function3's Any?
     * result is narrowed here to the concrete binding type.
     */
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogMapSettingsBinding? {
        // With attachToParent fixed to false, a non-null parent only supplies layout params.
        // Errors raised while inflating the layout itself are not caught here.
        val root = inflater.inflate(R.layout.dialog_map_settings, parent, false)
        // Attachment happens before any lookup. A true flag with a null parent throws
        // NullPointerException at the !!.
        if (attachToParent) {
            parent!!.addView(root)
        }
        // Stays unassigned until one of the else branches records the missing view's ID. Every
        // path either returns the binding or sets it exactly once, which the compiler checks
        // before the log line reads it.
        val i: Int
        // Probed first, so when several views are missing the log always names appbar. The app bar
        // is required but is not given to the binding.
        val appbar = ViewUtils.findChildViewById(root, R.id.appbar) as AppBarLayout?
        if (appbar != null) {
            // A null result means no descendant of root carries the ID. A view that has the ID but
            // is not a Switch makes the cast throw ClassCastException instead. This switch is the
            // binding's second argument, after the root.
            val azimuthLineSwitch = ViewUtils.findChildViewById(root, R.id.azimuth_line_switch) as Switch?
            if (azimuthLineSwitch != null) {
                // Third binding argument. Each lookup runs only after the previous one succeeded,
                // so a layout missing this spinner performs just the two earlier searches.
                val circleRulerTypeSpinner =
                    ViewUtils.findChildViewById(root, R.id.circle_ruler_type_spinner) as AppCompatSpinner?
                if (circleRulerTypeSpinner != null) {
                    // Passed to the binding as the fourth argument, while the title found next is
                    // not.
                    val clusteringSwitch = ViewUtils.findChildViewById(root, R.id.clusteringSwitch) as Switch?
                    if (clusteringSwitch != null) {
                        // Presence-only: the reference is dropped after the check, yet deleting
                        // this view from the layout makes every inflation return null.
                        val clusteringTitle =
                            ViewUtils.findChildViewById(root, R.id.clusteringTitle) as MaterialTextView?
                        if (clusteringTitle != null) {
                            // Fifth constructor argument. The constructor takes the bound controls
                            // in the same order as these lookups, skipping the presence-only
                            // views.
                            val gestureRotationSwitch =
                                ViewUtils.findChildViewById(root, R.id.gesture_rotation_switch) as Switch?
                            if (gestureRotationSwitch != null) {
                                // Bound as the sixth argument. markerPositionTitle, probed next,
                                // only has to exist.
                                val markerPositionSpinner =
                                    ViewUtils.findChildViewById(root, R.id.markerPositionSpinner) as AppCompatSpinner?
                                if (markerPositionSpinner != null) {
                                    val markerPositionTitle =
                                        ViewUtils.findChildViewById(root, R.id.markerPositionTitle) as MaterialTextView?
                                    if (markerPositionTitle != null) {
                                        // Seventh argument. Like the other Switch lookups, it
                                        // needs the layout to declare this ID on an
                                        // android.widget.Switch or a subclass. A
                                        // SwitchCompat-based view here would fail the cast.
                                        val osdColorsSwitch =
                                            ViewUtils.findChildViewById(root, R.id.osdColorsSwitch) as Switch?
                                        if (osdColorsSwitch != null) {
                                            // osdColorsTitle and paletteTitle, probed next, are
                                            // both presence-only and sit between the bound
                                            // switches.
                                            val osdColorsTitle =
                                                ViewUtils.findChildViewById(root, R.id.osdColorsTitle) as MaterialTextView?
                                            if (osdColorsTitle != null) {
                                                val paletteTitle =
                                                    ViewUtils.findChildViewById(root, R.id.paletteTitle) as MaterialTextView?
                                                if (paletteTitle != null) {
                                                    // Eighth argument, and the last Switch among the
                                                    // bound views.
                                                    val scaleGridSwitch =
                                                        ViewUtils.findChildViewById(root, R.id.scale_grid_switch) as Switch?
                                                    if (scaleGridSwitch != null) {
                                                        // The four select spinners that follow are bound in
                                                        // lookup order as the ninth to twelfth arguments.
                                                        val selectMapTypeSpinner = ViewUtils.findChildViewById(
                                                            root,
                                                            R.id.select_map_type_spinner
                                                        ) as AppCompatSpinner?
                                                        if (selectMapTypeSpinner != null) {
                                                            val selectMarkerTypeSpinner = ViewUtils.findChildViewById(
                                                                root,
                                                                R.id.select_marker_type_spinner
                                                            ) as AppCompatSpinner?
                                                            if (selectMarkerTypeSpinner != null) {
                                                                // Fifteenth probe: the later a view sits in this
                                                                // chain, the more searches run before it is reached.
                                                                val selectPaletteSpinner = ViewUtils.findChildViewById(
                                                                    root,
                                                                    R.id.selectPaletteSpinner
                                                                ) as AppCompatSpinner?
                                                                if (selectPaletteSpinner != null) {
                                                                    val selectQuickActionTypeSpinner =
                                                                        ViewUtils.findChildViewById(
                                                                            root,
                                                                            R.id.select_quick_action_type_spinner
                                                                        ) as AppCompatSpinner?
                                                                    if (selectQuickActionTypeSpinner != null) {
                                                                        // Last view handed to the binding. Everything probed
                                                                        // after it is a tv_ label that only has to exist.
                                                                        val toolbar = ViewUtils.findChildViewById(
                                                                            root,
                                                                            R.id.toolbar
                                                                        ) as MaterialToolbar?
                                                                        if (toolbar != null) {
                                                                            // First of the seven label checks. A missing label
                                                                            // still causes a null result, even though no label
                                                                            // reaches the binding.
                                                                            val tvAzimuthLine =
                                                                                ViewUtils.findChildViewById(
                                                                                    root,
                                                                                    R.id.tv_azimuth_line
                                                                                ) as MaterialTextView?
                                                                            if (tvAzimuthLine != null) {
                                                                                val tvBaseMap =
                                                                                    ViewUtils.findChildViewById(
                                                                                        root,
                                                                                        R.id.tv_base_map
                                                                                    ) as MaterialTextView?
                                                                                if (tvBaseMap != null) {
                                                                                    val tvGestureRotation =
                                                                                        ViewUtils.findChildViewById(
                                                                                            root,
                                                                                            R.id.tv_gesture_rotation
                                                                                        ) as MaterialTextView?
                                                                                    if (tvGestureRotation != null) {
                                                                                        val tvMarkerButton =
                                                                                            ViewUtils.findChildViewById(
                                                                                                root,
                                                                                                R.id.tv_marker_button
                                                                                            ) as MaterialTextView?
                                                                                        if (tvMarkerButton != null) {
                                                                                            // A MaterialTextView is expected for each label. A
                                                                                            // plain TextView carrying this ID would fail the
                                                                                            // cast and throw rather than log.
                                                                                            val tvRadiusRuler =
                                                                                                ViewUtils.findChildViewById(
                                                                                                    root,
                                                                                                    R.id.tv_radius_ruler
                                                                                                ) as MaterialTextView?
                                                                                            if (tvRadiusRuler != null) {
                                                                                                val tvScaleGrid =
                                                                                                    ViewUtils.findChildViewById(
                                                                                                        root,
                                                                                                        R.id.tv_scale_grid
                                                                                                    ) as MaterialTextView?
                                                                                                if (tvScaleGrid != null) {
                                                                                                    // Innermost check, the twenty-fourth. The binding is
                                                                                                    // built only when this succeeds.
                                                                                                    val tvStoreButton =
                                                                                                        ViewUtils.findChildViewById(
                                                                                                            root,
                                                                                                            R.id.tv_store_button
                                                                                                        ) as MaterialTextView?
                                                                                                    if (tvStoreButton != null) {
                                                                                                        // Arguments must follow the binding constructor's
                                                                                                        // order. The root is cast to LinearLayout only here,
                                                                                                        // so a root of another type throws
                                                                                                        // ClassCastException after all twenty-four lookups
                                                                                                        // have passed.
                                                                                                        return DialogMapSettingsBinding(
                                                                                                            root as LinearLayout,
                                                                                                            azimuthLineSwitch,
                                                                                                            circleRulerTypeSpinner,
                                                                                                            clusteringSwitch,
                                                                                                            gestureRotationSwitch,
                                                                                                            markerPositionSpinner,
                                                                                                            osdColorsSwitch,
                                                                                                            scaleGridSwitch,
                                                                                                            selectMapTypeSpinner,
                                                                                                            selectMarkerTypeSpinner,
                                                                                                            selectPaletteSpinner,
                                                                                                            selectQuickActionTypeSpinner,
                                                                                                            toolbar
                                                                                                        )
                                                                                                    }
                                                                                                    // Reached when every view except tv_store_button was
                                                                                                    // found.
                                                                                                    i = R.id.tv_store_button
                                                                                                } else {
                                                                                                    i = R.id.tv_scale_grid
                                                                                                }
                                                                                            } else {
                                                                                                i = R.id.tv_radius_ruler
                                                                                            }
                                                                                        } else {
                                                                                            i =
                                                                                                R.id.tv_marker_button
                                                                                        }
                                                                                    } else {
                                                                                        i =
                                                                                            R.id.tv_gesture_rotation
                                                                                    }
                                                                                } else {
                                                                                    i = R.id.tv_base_map
                                                                                }
                                                                            } else {
                                                                                i = R.id.tv_azimuth_line
                                                                            }
                                                                        } else {
                                                                            // A missing toolbar is reported here even if labels
                                                                            // probed later are also absent, since the checks
                                                                            // stop at the first gap.
                                                                            i = R.id.toolbar
                                                                        }
                                                                    } else {
                                                                        i =
                                                                            R.id.select_quick_action_type_spinner
                                                                    }
                                                                } else {
                                                                    i = R.id.selectPaletteSpinner
                                                                }
                                                            } else {
                                                                i = R.id.select_marker_type_spinner
                                                            }
                                                        } else {
                                                            i = R.id.select_map_type_spinner
                                                        }
                                                    } else {
                                                        // scale_grid_switch is the twelfth probe, so
                                                        // reaching this branch means the eleven views before
                                                        // it were found.
                                                        i = R.id.scale_grid_switch
                                                    }
                                                } else {
                                                    i = R.id.paletteTitle
                                                }
                                            } else {
                                                i = R.id.osdColorsTitle
                                            }
                                        } else {
                                            i = R.id.osdColorsSwitch
                                        }
                                    } else {
                                        i = R.id.markerPositionTitle
                                    }
                                } else {
                                    // The spinner is the seventh probe. A missing marker-position
                                    // spinner is reported here regardless of the views after it.
                                    i = R.id.markerPositionSpinner
                                }
                            } else {
                                i = R.id.gesture_rotation_switch
                            }
                        } else {
                            i = R.id.clusteringTitle
                        }
                    } else {
                        i = R.id.clusteringSwitch
                    }
                } else {
                    i = R.id.circle_ruler_type_spinner
                }
            } else {
                i = R.id.azimuth_line_switch
            }
        } else {
            // Outermost else. appbar is the first view probed, so it is the only one searched on
            // this path.
            i = R.id.appbar
        }
        // getResourceName turns the ID back into its package:type/entry form. Example: if
        // tv_base_map alone is missing, eighteen checks pass, the else that records tv_base_map
        // runs, and the message ends in id/tv_base_map.
        Logger.error("Missing required view with ID: ".plus(root.resources.getResourceName(i)))
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = MapSettingsBindingInflater(
            3,
            DialogMapSettingsBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lru/obtavia/app/databinding/DialogMapSettingsBinding;",
            0
        )
    }
}
