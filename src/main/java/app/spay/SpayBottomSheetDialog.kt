/*
 * Shows child fragments in a single container inside a bottom-sheet dialog. inject takes the
 * view-model factory from the SpaySdkHolder component. observe launches lifecycle-scoped
 * collectors for the view model's state, event and command flows. initContent seeds the container,
 * showFragment swaps its child with a shared-element transition, and both close paths report
 * TIMEOUT_STATE to the view model.
 */
package app.spay

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import collect.RepeatCollectBlock
import kotlinx.coroutines.launch
import app.ui3.LaunchedFlow
import ru.obtavia.R
import app.log.Logger

class SpayBottomSheetDialog() :
    BaseSheetDialogFragment<SdkViewModel, SpayBottomSheetSdkBinding>() {
    private val lazyHolder by lazy(DispatcherProvider.INSTANCE)
    var sheetHelper: SpaySdkHolder? = null

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val onCreateDialog = super.onCreateDialog(bundle)
        onCreateDialog.setCanceledOnTouchOutside(viewModel().outsideTouchCancelling)
        val bsDialog = onCreateDialog as BottomSheetDialog
        // Forces the sheet fully expanded as soon as the dialog is shown.
        onCreateDialog.setOnShowListener { bsDialog.behavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED } // DialogShowListener (kind 0) is pending
        return onCreateDialog
    }

    fun showFragment(fragment: Fragment, str: String) {
        // Does nothing if the first child already carries the requested tag. fragments[0] needs at
        // least one child, which initContent supplies.
        if (childFragmentManager.fragments[0].tag != str) {
            val frameLayout = childFragmentManager.fragments[0].requireView()
            val supportFragmentManager = childFragmentManager
            val aVar = supportFragmentManager.beginTransaction()
            aVar.addSharedElement(frameLayout, frameLayout.transitionName)
            aVar.setReorderingAllowed(true)
            // LoadingFragment gets SharedElementTransition(0L); every other tag gets 600L.
            fragment.sharedElementEnterTransition =
                if (str == "LoadingFragment") SharedElementTransition(0L) else SharedElementTransition(600L)
            aVar.replace(R.id.sbss_fcv_content, fragment, str)
            aVar.commit()
        }
    }

    override fun createBinding(): ViewBinding? {
        val view = layoutInflater.inflate(R.layout.spay_bottom_sheet_sdk, null, false)
        // id follows each lookup, so the log names the first required view that was not found.
        var id = R.id.sbss_aciv_background
        val background =
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.sbss_aciv_background)
        if (background != null) {
            id = R.id.sbss_fcv_content
            if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.sbss_fcv_content) != null) {
                id = R.id.sbss_include_indicator
                val indicator = ViewBindings.findChildViewById<View>(view, R.id.sbss_include_indicator)
                if (indicator != null) {
                    // The indicator must be an AppCompatImageView or this cast throws, though only
                    // the root and background go into the binding.
                    indicator as AppCompatImageView
                    return SpayBottomSheetSdkBinding(view as ConstraintLayout, background)
                }
            }
        }
        Logger.e("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun inject() {
        val component = SpaySdkHolder.instance
        // With no holder instance, viewModelFactory and sheetHelper stay as they were.
        if (component != null) {
            viewModelFactory = (component.value as SdkComponent).viewModelFactory()
            sheetHelper = SpaySdkHolder()
        }
    }

    override fun observe() {
        // The state and event flows share SheetFlowCollector and differ only in the last argument.
        // Commands are wrapped in a LaunchedFlow and collected by RepeatCollectBlock.
        lifecycleScope.launch(
            block = SheetFlowCollector(this, viewModel().stateFlow, null, this, 0),
        )
        lifecycleScope.launch(
            block = SheetFlowCollector(this, viewModel().eventFlow, null, this, 1),
        )
        val launchedFlow = LaunchedFlow(viewModel().commandFlow, 3)
        lifecycleScope.launch(
            block = RepeatCollectBlock(this, launchedFlow, null, this, 5),
        )
    }

    override fun initContent() {
        val childFragmentManager = childFragmentManager
        val transaction = childFragmentManager.beginTransaction()
        // The EmptyFragment gives showFragment a first child to read, and the back stack records
        // it under that name.
        transaction.add(R.id.sbss_fcv_content, EmptyFragment())
        transaction.addToBackStack("EmptyFragment")
        transaction.commit()
    }

    override fun dismiss() {
        // The view model hears TIMEOUT_STATE before the base class closes the dialog.
        viewModel().onEvent(PaymentStatusSingletons.TIMEOUT_STATE)
        super.dismiss()
    }

    override fun onDismiss(di: DialogInterface) {
        // Covers closes that bypass dismiss(), such as back press or an outside tap.
        viewModel().onEvent(PaymentStatusSingletons.TIMEOUT_STATE)
        super.onDismiss(di)
    }
}
