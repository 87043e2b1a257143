/*
 * Inflates the demo-scheme dialog layout, checks in a fixed order that six views exist, and packs
 * the ConstraintLayout root with three of them into a DialogDemoSchemeBinding. The first missing
 * view is logged by resource name and yields null instead of an exception. The class also acts as
 * a three-argument function reference, so the shared INSTANCE can be passed wherever a
 * (LayoutInflater, ViewGroup?, Boolean) factory is expected.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import ru.obtavia.R

import databinding.DialogDemoSchemeBinding
import androidx.viewbinding.ViewBindings as ViewUtils
import app.log.LoggerRegistry.rootLogger as Logger

class DemoSchemeBindingInflater(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function3<LayoutInflater, ViewGroup?, Boolean, Any?> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogDemoSchemeBinding? {
        // Inflating with attachToParent fixed to false still lets a non-null parent supply layout
        // params. Attaching is done by hand just below, and that step needs a non-null parent
        // whenever attachToParent is true, or the !! throws.
        val root = inflater.inflate(R.layout.dialog_demo_scheme, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException rather than returning null.
        val root2 = root as ConstraintLayout
        val i: Int
        val tvGoToMySchemes = ViewUtils.findChildViewById(root, R.id.btn_go_to_my_schemes) as MaterialButton?
        if (tvGoToMySchemes != null) {
            val expandLine: View? = ViewUtils.findChildViewById(root, R.id.expand_line)
            if (expandLine != null) {
                val tvDemoText1 = ViewUtils.findChildViewById(root, R.id.tv_demo_text1) as MaterialTextView?
                if (tvDemoText1 != null) {
                    val tvDemoText2 = ViewUtils.findChildViewById(root, R.id.tv_demo_text2) as MaterialTextView?
                    if (tvDemoText2 != null) {
                        val tvSkip = ViewUtils.findChildViewById(root, R.id.tv_skip) as MaterialButton?
                        if (tvSkip != null) {
                            val tvWelcome = ViewUtils.findChildViewById(root, R.id.tv_welcome) as MaterialTextView?
                            if (tvWelcome != null) {
                                // expand_line, tv_demo_text1 and tv_welcome only have to exist.
                                // The binding receives the root, the go-to button, the second demo
                                // text and the skip button.
                                return DialogDemoSchemeBinding(root2, tvGoToMySchemes, tvDemoText2, tvSkip)
                            }
                            i = R.id.tv_welcome
                        } else {
                            i = R.id.tv_skip
                        }
                    } else {
                        i = R.id.tv_demo_text2
                    }
                } else {
                    i = R.id.tv_demo_text1
                }
            } else {
                i = R.id.expand_line
            }
        } else {
            i = R.id.btn_go_to_my_schemes
        }
        Logger.error("Missing required view with ID: ".plus(root.resources.getResourceName(i)))
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = DemoSchemeBindingInflater(
            3,
            DialogDemoSchemeBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lru/obtavia/app/databinding/DialogDemoSchemeBinding;",
            0
        )
    }
}
