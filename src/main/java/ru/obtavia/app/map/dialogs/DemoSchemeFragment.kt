package ru.obtavia.app.map.dialogs

import androidx.lifecycle.viewModelScope
import android.os.Bundle
import android.view.View
import app.ui6.BindingBottomSheet
import databinding.DialogDemoSchemeBinding
import app.di.factories.FragmentViewModelLazy
import utils.ColorResolver
import kotlinx.coroutines.launch
import app.binding.DemoSchemeBindingInflater
import app.binding.SchemeNavigationClickListener
import app.binding.StateViewModel
import ru.obtavia.R
import kotlin.LazyThreadSafetyMode

/**
 * Bottom sheet that shows the demo text and two navigation buttons, both handled by
 * SchemeNavigationClickListener with different selector values.
 */
class DemoSchemeFragment : BindingBottomSheet<DialogDemoSchemeBinding>(DemoSchemeBindingInflater.INSTANCE) {
    /**
     * NONE skips locking, so the first read must happen on one thread; here that is the lifecycle
     * callbacks.
     */
    val viewModel: StateViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        FragmentViewModelLazy(StateViewModel::class, this, { this }, null)
    )

    override fun onDestroy() {
        super.onDestroy()
        // Launched in the view model's scope after super.onDestroy, so it does not depend on the
        // fragment's own lifecycle scope.
        // The sheet's view model holds only the palette repository: the map goes on to colour the
        // demo scheme, so the base colours are read (seeded into an empty database) here.
        viewModel.viewModelScope.launch { viewModel.repository.ensureBaseColors() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            tvDemoText2.text = ColorResolver.getStyledText(requireContext(), R.string.demo_text2, null)

            btnGoToMySchemes.setOnClickListener(SchemeNavigationClickListener(this@DemoSchemeFragment, 0))

            tvSkip.setOnClickListener(SchemeNavigationClickListener(this@DemoSchemeFragment, 1))
        }
    }
}
