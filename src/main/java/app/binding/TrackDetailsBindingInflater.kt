/*
 * Inflates the track-details dialog and probes sixteen views in a fixed nested order. If all
 * exist, it returns a DialogTrackDetailsBinding made of the ConstraintLayout root, four buttons
 * and six tv_track_ text views. Otherwise it logs the resource name of the first missing view and
 * returns null. avg_speed, creation_date, distance, duration, max_speed and expand_line are
 * checked only for presence, while the tv_track_ views are the ones bound. INSTANCE serves as a
 * three-argument function reference to the binding's inflate.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import ru.obtavia.R

import ru.obtavia.app.databinding.DialogTrackDetailsBinding
import androidx.viewbinding.ViewBindings as ViewUtils
import app.log.LoggerRegistry

/**
 * Carries owner, name and descriptor through FunctionReferenceImpl and is invoked as a Function3.
 */
class TrackDetailsBindingInflater(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function3<LayoutInflater, ViewGroup?, Boolean, Any?> {
    /**
     * Returns null only after logging a missing view. Inflation errors and failed casts propagate
     * as exceptions.
     */
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogTrackDetailsBinding? {
        // A non-null parent supplies layout params even though inflate itself attaches nothing.
        val root = inflater.inflate(R.layout.dialog_track_details, parent, false)
        // With attachToParent true, the parent must be non-null or the !! throws.
        if (attachToParent) {
            parent!!.addView(root)
        }
        // Ends up holding the ID of the first view found missing, assigned once on whichever
        // failure path is taken.
        val i: Int
        // This variable holds the avg_speed view, which is required but not bound. The bound speed
        // label comes from tv_track_avg_speed.
        val tvAvgSpeed = ViewUtils.findChildViewById(root, R.id.avg_speed) as MaterialTextView?
        if (tvAvgSpeed != null) {
            // The four buttons are bound in this order: delete, edit, hide, share.
            val btnDelete = ViewUtils.findChildViewById(root, R.id.btn_delete_track) as MaterialButton?
            if (btnDelete != null) {
                val btnEdit = ViewUtils.findChildViewById(root, R.id.btn_edit_track) as MaterialButton?
                if (btnEdit != null) {
                    val btnHide = ViewUtils.findChildViewById(root, R.id.btn_hide_track) as MaterialButton?
                    if (btnHide != null) {
                        val btnShare = ViewUtils.findChildViewById(root, R.id.btn_share_track) as MaterialButton?
                        if (btnShare != null) {
                            // The root is cast only after the first five lookups succeed. A
                            // non-ConstraintLayout root throws here, but if, say, btn_edit_track
                            // were missing, the method would log and return null before ever
                            // reaching the cast.
                            val root2 = root as ConstraintLayout
                            val tvCreationDate =
                                ViewUtils.findChildViewById(root, R.id.creation_date) as MaterialTextView?
                            if (tvCreationDate != null) {
                                val tvDistance = ViewUtils.findChildViewById(root, R.id.distance) as MaterialTextView?
                                if (tvDistance != null) {
                                    val tvDuration =
                                        ViewUtils.findChildViewById(root, R.id.duration) as MaterialTextView?
                                    if (tvDuration != null) {
                                        // Only the presence of expand_line matters. It is typed as
                                        // plain View, so any view class with this ID passes.
                                        val expandLine: View? = ViewUtils.findChildViewById(root, R.id.expand_line)
                                        if (expandLine != null) {
                                            val tvMaxSpeed =
                                                ViewUtils.findChildViewById(root, R.id.max_speed) as MaterialTextView?
                                            if (tvMaxSpeed != null) {
                                                // From here on the tv_track_ views are bound, in the
                                                // same order as the binding's last six arguments.
                                                val tvTrackAvgSpeed = ViewUtils.findChildViewById(
                                                    root,
                                                    R.id.tv_track_avg_speed
                                                ) as MaterialTextView?
                                                if (tvTrackAvgSpeed != null) {
                                                    val tvTrackCreationDate = ViewUtils.findChildViewById(
                                                        root,
                                                        R.id.tv_track_creation_date
                                                    ) as MaterialTextView?
                                                    if (tvTrackCreationDate != null) {
                                                        val tvTrackDistance = ViewUtils.findChildViewById(
                                                            root,
                                                            R.id.tv_track_distance
                                                        ) as MaterialTextView?
                                                        if (tvTrackDistance != null) {
                                                            val tvTrackDuration = ViewUtils.findChildViewById(
                                                                root,
                                                                R.id.tv_track_duration
                                                            ) as MaterialTextView?
                                                            if (tvTrackDuration != null) {
                                                                val tvTrackMaxSpeed = ViewUtils.findChildViewById(
                                                                    root,
                                                                    R.id.tv_track_max_speed
                                                                ) as MaterialTextView?
                                                                if (tvTrackMaxSpeed != null) {
                                                                    val tvTrackName = ViewUtils.findChildViewById(
                                                                        root,
                                                                        R.id.tv_track_name
                                                                    ) as MaterialTextView?
                                                                    if (tvTrackName != null) {
                                                                        // Root first, then the buttons, then the six labels.
                                                                        // Each was proven non-null on the way in.
                                                                        return DialogTrackDetailsBinding(
                                                                            root2,
                                                                            btnDelete,
                                                                            btnEdit,
                                                                            btnHide,
                                                                            btnShare,
                                                                            tvTrackAvgSpeed,
                                                                            tvTrackCreationDate,
                                                                            tvTrackDistance,
                                                                            tvTrackDuration,
                                                                            tvTrackMaxSpeed,
                                                                            tvTrackName
                                                                        )
                                                                    }
                                                                    // Reached only when the other fifteen views were all
                                                                    // found.
                                                                    i = R.id.tv_track_name
                                                                } else {
                                                                    i = R.id.tv_track_max_speed
                                                                }
                                                            } else {
                                                                i = R.id.tv_track_duration
                                                            }
                                                        } else {
                                                            i = R.id.tv_track_distance
                                                        }
                                                    } else {
                                                        i = R.id.tv_track_creation_date
                                                    }
                                                } else {
                                                    i = R.id.tv_track_avg_speed
                                                }
                                            } else {
                                                i = R.id.max_speed
                                            }
                                        } else {
                                            i = R.id.expand_line
                                        }
                                    } else {
                                        i = R.id.duration
                                    }
                                } else {
                                    i = R.id.distance
                                }
                            } else {
                                i = R.id.creation_date
                            }
                        } else {
                            i = R.id.btn_share_track
                        }
                    } else {
                        i = R.id.btn_hide_track
                    }
                } else {
                    i = R.id.btn_edit_track
                }
            } else {
                i = R.id.btn_delete_track
            }
        } else {
            // avg_speed is the first probe, so its absence is reported even if every other view is
            // also missing.
            i = R.id.avg_speed
        }
        // Example: with distance missing, six probes pass, the else recording distance runs, and
        // the message ends in id/distance.
        LoggerRegistry.rootLogger.error("Missing required view with ID: ".plus(root.resources.getResourceName(i)))
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = TrackDetailsBindingInflater(
            3,
            DialogTrackDetailsBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lru/obtavia/app/databinding/DialogTrackDetailsBinding;",
            0
        )
    }
}
