/*
 * Builds a PointActionBinding from the dialog_point_action layout. It inflates the layout,
 * attaches it to a parent if asked, then looks up each required child by ID in a fixed order. A
 * running ID variable records which lookup is in progress, so the thrown exception names the first
 * view that is missing. Five of the checked views only have to exist and are not passed to the
 * binding. One shared instance is exposed through the companion object for callers that take a
 * function of this shape.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

import databinding.PointActionBinding
import ru.obtavia.R

/**
 * Implements a plain three-argument function type, so the inflater can be passed wherever a
 * (LayoutInflater, ViewGroup?, Boolean) -> PointActionBinding factory is expected, matching the
 * inflate(inflater, parent, attach) call shape.
 */
class PointActionBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> PointActionBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PointActionBinding {
        // Inflates with attachToRoot false, so the returned view is the layout root itself; a
        // non-null parent still supplies layout params for that root. Attaching is done by hand
        // below.
        val root = inflater.inflate(R.layout.dialog_point_action, parent, false)
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; with a null parent this
            // line throws before any child lookup runs.
            parent!!.addView(root)
        }

        // Expects the layout's root to be a ConstraintLayout; any other root type fails this cast
        // with ClassCastException. The cast value goes into the binding and is also used to
        // resolve the error message's resource name.
        val rootDialogPointAction = root as ConstraintLayout
        // Holds the ID of the view currently being looked up. Each step sets it before its lookup,
        // so when a lookup returns null the value left here is exactly the missing view's ID. For
        // example, if btn_edit_point is absent, i ends as R.id.btn_edit_point after the copy and
        // delete buttons were already found.
        var i = R.id.btn_copy_coordinates
        // findChildViewById searches the root's descendants for the ID and returns null when
        // nothing matches; that null drives the nested checks.
        val buttonCopyCoordinates = ViewBindings.findChildViewById<MaterialButton>(root, R.id.btn_copy_coordinates)
        if (buttonCopyCoordinates != null) {
            i = R.id.btn_delete_point
            val buttonDeletePoint = ViewBindings.findChildViewById<MaterialButton>(root, R.id.btn_delete_point)
            if (buttonDeletePoint != null) {
                i = R.id.btn_edit_point
                val buttonEditPoint = ViewBindings.findChildViewById<MaterialButton>(root, R.id.btn_edit_point)
                if (buttonEditPoint != null) {
                    i = R.id.btn_share_point
                    val buttonSharePoint = ViewBindings.findChildViewById<MaterialButton>(root, R.id.btn_share_point)
                    if (buttonSharePoint != null) {
                        i = R.id.btn_to_point
                        val buttonToPoint = ViewBindings.findChildViewById<MaterialButton>(root, R.id.btn_to_point)
                        if (buttonToPoint != null) {
                            i = R.id.btnToPointByWaterway
                            val buttonToPointByWaterway = ViewBindings.findChildViewById<MaterialButton>(root, R.id.btnToPointByWaterway)
                            if (buttonToPointByWaterway != null) {
                                i = R.id.expand_line
                                // expand_line, followButtonsContainer, point_coordinates, to_point
                                // and zoom_image_view are only checked for presence. The binding
                                // has no field for them, but a layout lacking any of them is still
                                // rejected.
                                if (ViewBindings.findChildViewById<View>(root, R.id.expand_line) != null) {
                                    i = R.id.followButtonsContainer
                                    if (ViewBindings.findChildViewById<LinearLayout>(root, R.id.followButtonsContainer) != null) {
                                        i = R.id.iv_point_folder_icon
                                        val ivPointFolderIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_point_folder_icon)
                                        if (ivPointFolderIcon != null) {
                                            i = R.id.iv_point_image
                                            val ivPointImage = ViewBindings.findChildViewById<ShapeableImageView>(root, R.id.iv_point_image)
                                            if (ivPointImage != null) {
                                                i = R.id.point_coordinates
                                                if (ViewBindings.findChildViewById<MaterialTextView>(root, R.id.point_coordinates) != null) {
                                                    i = R.id.point_image_container
                                                    val pointImageContainer = ViewBindings.findChildViewById<FrameLayout>(root, R.id.point_image_container)
                                                    if (pointImageContainer != null) {
                                                        i = R.id.to_point
                                                        if (ViewBindings.findChildViewById<MaterialTextView>(root, R.id.to_point) != null) {
                                                            i = R.id.tv_point_coordinates
                                                            val tvPointCoordinates = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.tv_point_coordinates)
                                                            if (tvPointCoordinates != null) {
                                                                i = R.id.tv_point_description
                                                                val tvPointDescription = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.tv_point_description)
                                                                if (tvPointDescription != null) {
                                                                    i = R.id.tv_point_folder
                                                                    val tvPointFolder = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.tv_point_folder)
                                                                    if (tvPointFolder != null) {
                                                                        i = R.id.tv_point_name
                                                                        val tvPointName = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.tv_point_name)
                                                                        if (tvPointName != null) {
                                                                            i = R.id.tv_to_point
                                                                            val tvToPoint = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.tv_to_point)
                                                                            if (tvToPoint != null) {
                                                                                i = R.id.zoom_image_view
                                                                                if (ViewBindings.findChildViewById<ImageView>(root, R.id.zoom_image_view) != null) {
                                                                                    // Reached only when all nineteen lookups above found
                                                                                    // their views. The root plus the fourteen kept views
                                                                                    // are passed by position, so this argument order
                                                                                    // must match PointActionBinding's constructor
                                                                                    // parameters.
                                                                                    return PointActionBinding(
                                                                                        rootDialogPointAction,
                                                                                        buttonCopyCoordinates,
                                                                                        buttonDeletePoint,
                                                                                        buttonEditPoint,
                                                                                        buttonSharePoint,
                                                                                        buttonToPoint,
                                                                                        buttonToPointByWaterway,
                                                                                        ivPointFolderIcon,
                                                                                        ivPointImage,
                                                                                        pointImageContainer,
                                                                                        tvPointCoordinates,
                                                                                        tvPointDescription,
                                                                                        tvPointFolder,
                                                                                        tvPointName,
                                                                                        tvToPoint
                                                                                    )
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to here. getResourceName turns the recorded ID into
        // its full package:type/entry name, so the message names the missing view rather than a
        // raw integer.
        throw NullPointerException(
            "Missing required view with ID: " + rootDialogPointAction.getResources().getResourceName(i)
        )
    }

    companion object {
        @JvmField
        val INFLATER = PointActionBindingInflater()
    }
}
