/*
 * Base for full-screen dialogs whose content is a ViewBinding made by the constructor's inflater
 * function. onCreateDialog builds a themed dialog filling the window and pads the fragment's view
 * by the system-bar insets. onCreateView inflates the binding and keeps it in current.
 * onViewCreated then runs setupViews before bindViewModel, so both can use binding. onDestroyView
 * hides the activity's progress and drops the binding, and onResume logs a screen-view analytics
 * event.
 */
package app.ui6

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent

import ru.obtavia.R
import ru.obtavia.app.ui.MainActivity

abstract class BaseDialogFragment<T : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> T,
) : DialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var current: T? = null

    /** The binding while the view exists; the dialogs read it only then. */
    val binding: T get() = checkNotNull(current)

    abstract fun setupViews()
    abstract val screenName: String

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // False leaves attaching the root to the fragment framework.
        val viewBinding = bindingInflater(inflater, container, false)
        current = viewBinding
        return viewBinding.root
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val container =
            FrameLayout(requireActivity()).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }


        return Dialog(requireActivity(), R.style.Theme_Dapdrift2).apply {
            setContentView(container)


            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )


            window?.let { dialogWindow ->
                // Keeps the content clear of the system bars.
                ViewCompat.setOnApplyWindowInsetsListener(dialogWindow.decorView) { _, insets ->
                    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    // Pads the fragment's root view; before onCreateView or after the view is
                    // destroyed, view is null and nothing is padded.
                    this@BaseDialogFragment.view?.setPadding(bars.left, bars.top, bars.right, bars.bottom)

                    // Returned unconsumed so other listeners still receive the insets.
                    insets
                }
            }
        }
    }

    abstract fun bindViewModel()

    /**
     * Does nothing when the host is not a MainActivity.
     */
    fun hideProgress() {
        (activity as? MainActivity)?.hideProgress()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs first, so bindViewModel can rely on views already configured.
        setupViews()
        bindViewModel()
    }

    override fun onDestroyView() {
        hideProgress()
        // From here until the next onCreateView, reading binding throws IllegalStateException.
        current = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            // The screen class is the runtime subclass name; a subclass named AboutDialog logs
            // AboutDialog.
            param(FirebaseAnalytics.Param.SCREEN_CLASS, javaClass.simpleName)
        }
    }
}
