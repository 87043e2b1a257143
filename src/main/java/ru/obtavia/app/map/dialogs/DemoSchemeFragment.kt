package ru.obtavia.app.map.dialogs

import androidx.lifecycle.viewModelScope
import android.os.Bundle
import android.view.View
import app.ui6.BindingBottomSheet
import databinding.DialogDemoSchemeBinding
import app.di.factories.DependencyProvider
import factories.ViewModelInitializer
import kotlinx.coroutines.launch
import app.binding.DemoSchemeBindingInflater
import app.binding.SchemeNavigationClickListener
import app.binding.StateViewModel
import ru.obtavia.R
import app.tasks.CoroutineLauncher
import text.StyledText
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
        ViewModelInitializer(5, this, DependencyProvider(this, 5))
    )

    override fun onDestroy() {
        super.onDestroy()
        // Launched in the view model's scope after super.onDestroy, so it does not depend on the
        // fragment's own lifecycle scope.
        viewModel.viewModelScope.launch(block = CoroutineLauncher(viewModel, null, 1))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            demoText.text = StyledText.fromResource(requireContext(), R.string.demo_text2, null)

            primaryButton.setOnClickListener(SchemeNavigationClickListener(this@DemoSchemeFragment, 0))

            secondaryButton.setOnClickListener(SchemeNavigationClickListener(this@DemoSchemeFragment, 1))
        }
    }
}
