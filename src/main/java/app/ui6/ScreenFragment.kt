package app.ui6

import androidx.fragment.app.Fragment

/**
 * The Kotlin side of [BindingFragment]: its screen name and view model are declared here as
 * properties, so the Kotlin screens override them as `override val`; BindingFragment's Java
 * getters are these properties' getters.
 */
abstract class ScreenFragment : Fragment() {
    /** The name logged as screen_view on each resume; null logs nothing. */
    abstract val screenName: String?

    /** The view model whose flag shows the activity's progress indicator. */
    abstract val viewModel: ToggleViewModel
}
