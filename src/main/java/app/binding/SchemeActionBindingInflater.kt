/*
 * Inflates the scheme action dialog layout and builds a SchemeActionBinding from its child views,
 * packaged as a three-argument function object that can be passed wherever a (LayoutInflater,
 * ViewGroup?, Boolean) factory is expected. The shared INSTANCE carries function-reference
 * metadata that names SchemeActionBinding's inflate. invoke casts its untyped arguments, inflates
 * the layout, attaches it if asked, and then looks up each required child in a fixed order. The
 * first missing child is logged by resource name and makes the call return null. Otherwise the
 * rating views are grouped into a LastNewsBinding, the indicator group is bound through
 * ViewSchemeDownloadingBinding, and everything is packed into the outer binding.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import databinding.LastNewsBinding
import databinding.SchemeActionBinding
import app.log.LoggerRegistry.rootLogger as Logger
import app.log.e
import android.view.View
import app.databinding.ViewSchemeDownloadingBinding
import ru.obtavia.R
import ru.obtavia.app.ui.view.CommentRatingBar
import androidx.viewbinding.ViewBindings

/**
 * Reference to the scheme action dialog binding's inflate: inflates the layout and
 * binds every required child view, returning null when one of them is missing.
 */
class SchemeActionBindingInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.FunctionReferenceImpl(arity, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {

    companion object {
        @JvmField
        val INSTANCE = SchemeActionBindingInflater(
            3, SchemeActionBinding::class.java, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lru/obtavia/app/databinding/DialogSchemeActionBinding;",
            0
        )
    }

    /**
     * The arguments are typed Any? because of the Function3 contract. An argument of the wrong
     * runtime type throws ClassCastException here instead of producing null.
     */
    override fun invoke(inflaterArg: Any?, parentArg: Any?, attachArg: Any?): Any? {
        val inflater = inflaterArg as LayoutInflater
        // The parent may be null. It is only needed for layout parameters during inflation and,
        // when attaching, as the container.
        val parent = parentArg as ViewGroup?
        val attachToParent = attachArg as Boolean
        // Passing false to inflate makes it return the inflated root rather than the parent. That
        // root is the view that later lookups search and that is cast to ConstraintLayout.
        val view = inflater.inflate(R.layout.dialog_scheme_action, parent, false)
        if (attachToParent) {
            // When attachToParent is true, the caller must supply a non-null parent, or the !!
            // throws NullPointerException.
            parent!!.addView(view)
        }

        // findChildViewById searches the descendants of view, not view itself. Each lookup below
        // therefore expects the ID somewhere inside the inflated tree.
        val buyButton = ViewBindings.findChildViewById(view, R.id.buy_button) as MaterialButton?
        if (buyButton == null) {
            // getResourceName yields the qualified entry name, for example something ending in
            // ":id/buy_button", so the log names the exact missing ID.
            Logger.e("Missing required view with ID: " + view.resources.getResourceName(R.id.buy_button))
            return null
        } else {
            // The comment bar is fetched as a plain View because its own children are searched
            // next. It is cast to LinearLayout only once all three of them exist.
            val commentBar = ViewBindings.findChildViewById<View>(view, R.id.commentBar)
            if (commentBar == null) {
                Logger.e("Missing required view with ID: " + view.resources.getResourceName(R.id.commentBar))
                return null
            } else {
                // This lookup and the next two search inside commentBar rather than the root, so
                // these IDs must sit under the comment bar.
                val ratingAverage = ViewBindings.findChildViewById(commentBar, R.id.ratingAverage) as MaterialTextView?
                if (ratingAverage == null) {
                    Logger.e("Missing required view with ID: " + commentBar.resources.getResourceName(R.id.ratingAverage))
                    return null
                } else {
                    val ratingBar = ViewBindings.findChildViewById(commentBar, R.id.ratingBar) as CommentRatingBar?
                    if (ratingBar == null) {
                        Logger.e("Missing required view with ID: " + commentBar.resources.getResourceName(R.id.ratingBar))
                        return null
                    } else {
                        val ratingCount = ViewBindings.findChildViewById(commentBar, R.id.ratingCount) as MaterialTextView?
                        if (ratingCount == null) {
                            Logger.e("Missing required view with ID: " + commentBar.resources.getResourceName(R.id.ratingCount))
                            return null
                        } else {
                            // Built only after all three rating children are found. If commentBar
                            // is not a LinearLayout, this line throws ClassCastException instead
                            // of returning null.
                            val StarCount = LastNewsBinding(commentBar as LinearLayout, ratingAverage, ratingBar, ratingCount, 4)
                            // The cast assumes the layout root is a ConstraintLayout. Any other
                            // root type throws here.
                            val layout = view as ConstraintLayout
                            val downloadButton = ViewBindings.findChildViewById(view, R.id.download_button) as MaterialButton?
                            if (downloadButton == null) {
                                Logger.e("Missing required view with ID: " + view.resources.getResourceName(R.id.download_button))
                                return null
                            } else {
                                val expandLine = ViewBindings.findChildViewById<View>(view, R.id.expand_line)
                                if (expandLine == null) {
                                    Logger.e("Missing required view with ID: " + view.resources.getResourceName(R.id.expand_line))
                                    return null
                                } else {
                                    // The indicator group is fetched as a View and handed whole to
                                    // ViewSchemeDownloadingBinding.bind, which resolves that
                                    // nested layout's children.
                                    val indicatorGroup = ViewBindings.findChildViewById<View>(view, R.id.indicator_group)
                                    if (indicatorGroup == null) {
                                        Logger.e("Missing required view with ID: " + view.resources.getResourceName(R.id.indicator_group))
                                        return null
                                    } else {
                                        val indicatorBinding = ViewSchemeDownloadingBinding.bind(indicatorGroup)
                                        val mapImageView = ViewBindings.findChildViewById(view, R.id.map_image_view) as ShapeableImageView?
                                        if (mapImageView == null) {
                                            Logger.e("Missing required view with ID: " + view.resources.getResourceName(R.id.map_image_view))
                                            return null
                                        } else {
                                            // Group is the ConstraintLayout helper that controls
                                            // the visibility of the views it references. The
                                            // binding keeps it so the map preview can be shown or
                                            // hidden as one unit.
                                            val mapPreview = ViewBindings.findChildViewById(view, R.id.map_preview) as Group?
                                            if (mapPreview == null) {
                                                Logger.e("Missing required view with ID: " + view.resources.getResourceName(R.id.map_preview))
                                                return null
                                            } else {
                                                val regionTextView = ViewBindings.findChildViewById(view, R.id.region_text_view) as MaterialTextView?
                                                if (regionTextView == null) {
                                                    Logger.e("Missing required view with ID: " + view.resources.getResourceName(R.id.region_text_view))
                                                    return null
                                                } else {
                                                    val sizeTextView = ViewBindings.findChildViewById(view, R.id.size_text_view) as MaterialTextView?
                                                    if (sizeTextView == null) {
                                                        Logger.e("Missing required view with ID: " + view.resources.getResourceName(R.id.size_text_view))
                                                        return null
                                                    } else {
                                                        val titleTextView = ViewBindings.findChildViewById(view, R.id.title_text_view) as MaterialTextView?
                                                        if (titleTextView == null) {
                                                            Logger.e("Missing required view with ID: " + view.resources.getResourceName(R.id.title_text_view))
                                                            return null
                                                        } else {
                                                            // This is the last required lookup. The if
                                                            // expression below returns either null with a log
                                                            // entry, or the finished binding.
                                                            val zoomImageView = ViewBindings.findChildViewById(view, R.id.zoom_image_view) as ImageView?
                                                            return if (zoomImageView == null) {
                                                                Logger.e("Missing required view with ID: " + view.resources.getResourceName(R.id.zoom_image_view))
                                                                null
                                                            } else {
                                                                // Reached only when every lookup succeeded. The root
                                                                // layout comes first, followed by the found views
                                                                // and the two nested bindings.
                                                                SchemeActionBinding(
                                                                    layout,
                                                                    buyButton,
                                                                    StarCount,
                                                                    downloadButton,
                                                                    indicatorBinding,
                                                                    mapImageView,
                                                                    mapPreview,
                                                                    regionTextView,
                                                                    sizeTextView,
                                                                    titleTextView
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
