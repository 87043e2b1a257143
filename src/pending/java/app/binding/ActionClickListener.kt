/*
 * Routes clicks from many screens through a single View.OnClickListener. actionId picks a branch,
 * target is cast to the object that owns the behaviour, and argument is cast to the value the
 * click carries. The branches are independent of one another, and if target or argument has the
 * wrong runtime type for the chosen branch, a ClassCastException is thrown at click time. Most
 * branches forward to callbacks held by adapters or fragments, navigate with a Bundle, launch work
 * on a view model, or hand an action to a payment store. A few build a popup, validate a phone
 * number or toggle an animated panel, and any actionId that no branch names reaches the palette
 * branch at the end.
 */
package app.binding

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import actions.IndexedAction
import compat.Helpers
import compose.ComposeCloseHeader
import app.tasks.CoroutineLauncher
import coroutines.DispatcherProvider
import app.ui.dialog.DialogBinding
import databinding.DialogSignInPhoneBinding
import databinding.FragmentSignInStartBinding
import databinding.PointActionBinding
import dialogs.AppDialog
import app.schemes.ClickDispatcher
import app.drive.adapter.DriveTypeAdapter
import app.model.DriveTypeUi
import app.dispatch3.FolderDialogArgs
import app.dispatch3.FolderDialogViewModel
import functions.NullaryFunction
import functions.UnaryFunction
import app.ui.helpers.ViewUtils
import lazyvalue.LazyValue
import logging.Logger
import app.ui.adapters.LoginMethodAdapter
import app.models.CommentMy
import model.FolderRef
import app.models.FolderWithPointsCount
import app.models.LoginMethod
import app.models.News
import news.NewsAdapter
import app.spay.aa_2
import app.spay.ih_2
import app.spay.kf_2
import app.spay.ml
import app.spay.si
import app.spay.sq
import app.spay.tn_2
import app.palette.PaletteWithReplacements
import app.ui.adapter.PaletteSpinnerAdapter
import app.paywall.SubscriptionPlanAdapter
import permissions.PermissionLauncher
import app.point.ui.PointFolderAdapter
import app.points.FolderListAdapter
import points.FolderWriteTask
import app.points.PopupItemClickListener
import ru.obtavia.R
import ru.obtavia.app.map.dialogs.PointActionsFragment
import ru.obtavia.app.ui.fragments.comments.CommentFragment
import ru.obtavia.app.ui.fragments.comments.SchemeCommentsFragment
import ru.obtavia.app.ui.fragments.notifications.NotificationsPermissionFragment
import ru.obtavia.app.ui.fragments.points.folderdialog.FolderDialog
import ru.obtavia.app.ui.fragments.settings.SettingsFragment
import ru.obtavia.app.ui.fragments.signin.SignInPhoneFragment
import ru.obtavia.app.ui.fragments.signin.SignInStartFragment
import ru.obtavia.app.ui.view.PhotoPickerWidget
import ru.evtatia.sdk.kassa.payments.ui.view.BankCardView
import schedulers.IoDispatcher
import schedulers.SchedulerDispatcher
import scope.TaskScope
import signin.SignInStartPreDrawListener
import state.StateController
import state.StateControllerImpl
import strings.StringChecks
import app.subscription.SubscriptionPlan
import tasks.SharedSuspendTask
import app.logging.AppUtils
import views.ViewBindings

/**
 * Shared click listener; [actionId] selects which handler runs with [target] and [argument].
 */
class ActionClickListener(
    @JvmField val actionId: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) :
    View.OnClickListener {
    /**
     * view is the clicked view. Only some branches use it: as the popup anchor and inflater
     * context source, or as an argument passed on to BankCardView.
     */
    override fun onClick(view: View) {
        when (this.actionId) {
            0 -> {
                val pointActionsFragment = this.target as PointActionsFragment
                val preview = this.argument as String
                val navController = AppUtils.findNavController(pointActionsFragment)
                val destination = navController.state.currentDestination()
                // Navigates only when the current destination defines this action, so a click that
                // arrives after the screen has moved elsewhere does nothing.
                if (destination != null && destination.findAction(R.id.action_pointActionsFragment_to_image_dialog_map) != null) {
                    val bundle = Bundle()
                    // The string argument travels under the "preview" key.
                    bundle.putString("preview", preview)
                    navController.navigate(R.id.action_pointActionsFragment_to_image_dialog_map, bundle, null)
                }
            }
            1 -> {
                val pointActionsFragment2 = this.target as PointActionsFragment
                val pointActionBinding = this.argument as PointActionBinding
                // The text is read at click time, so the copy reflects whatever the coordinates
                // view currently shows.
                ViewUtils.copyToClipboard(
                    pointActionsFragment2.requireContext(),
                    pointActionBinding.coordinatesText.text.toString(),
                    pointActionsFragment2.getString(R.string.coordinates_clipdata_label)
                )
                ViewUtils.showToast(pointActionsFragment2.requireContext(), pointActionsFragment2.getString(R.string.map_coordinates_copied))
            }
            2 -> {
                val stateController: StateController = this.target as StateControllerImpl
                val valClickDispatcher = this.argument as ClickDispatcher
                // The dispatcher handles the click first, and only then does the state controller
                // switch to state 1.
                valClickDispatcher.onClick(view)
                stateController.applyState(1)
            }
            3 -> {
                val widget = this.target as PhotoPickerWidget
                val inputs = this.argument as String
                // The safe call makes the click a no-op when no value-change listener is set.
                widget.onValueChangeListener?.invoke(inputs)
            }
            4 -> {
                val widget2 = this.target as PhotoPickerWidget
                // The URI variant is the same as branch 3, except the Uri is turned into its
                // string form before it reaches the listener.
                val inputs3 = this.argument as Uri
                val onValueChangeListener = widget2.onValueChangeListener
                if (onValueChangeListener != null) {
                    onValueChangeListener.invoke(inputs3.toString())
                }
            }
            // Only the news item's id is passed to the callback, not the whole item.
            5 -> (this.target as NewsAdapter).onItemClick.invoke((this.argument as News).id)
            6 -> {
                val notificationsPermissionFragment = this.target as NotificationsPermissionFragment
                val launcher = this.argument as PermissionLauncher
                // The rationale check is true after the user has already denied the permission. In
                // that case the user is sent to this app's details page in system settings instead
                // of being prompted again.
                if (notificationsPermissionFragment.requireActivity().shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                    val intent = Intent()
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    // Uri.fromParts builds a "package:" URI with the app's package name and no
                    // fragment, which identifies this app to the settings screen.
                    intent.data = Uri.fromParts("package", notificationsPermissionFragment.requireActivity().packageName, null as String?)
                    // The fragment is popped before the settings activity starts, so returning
                    // from settings does not land on this screen again.
                    ViewUtils.goBack(notificationsPermissionFragment)
                    notificationsPermissionFragment.startActivity(intent)
                } else {
                    // Otherwise the runtime permission request goes through the launcher supplied
                    // as the argument.
                    launcher.launch("android.permission.POST_NOTIFICATIONS")
                }
            }
            7 -> (this.target as SubscriptionPlanAdapter).onPlanClick.invoke(this.argument as SubscriptionPlan)
            // The callback receives the folder inside the item, not the wrapper that carries the
            // points count.
            8 -> (this.target as PointFolderAdapter).onItemClick.invoke((this.argument as FolderWithPointsCount).folder)
            9 -> (this.target as ConstraintLayout).startAnimation(this.argument as Animation)
            10 -> (this.target as ih_2).c.invoke(this.argument as aa_2)
            // Validates a phone number by removing the characters '+', ' ' and '-' and then
            // requiring exactly 11 characters to remain. For example, "+7 912 345-67-89" becomes
            // "79123456789", which has 11 characters, so the valid callback runs with that string.
            // "8 912 345 67" becomes "891234567", which has 9 characters, so the invalid callback
            // runs.
            11 -> {
                val phoneFragment: si = this.target as tn_2
                val phoneNumberBinding = this.argument as ml
                val viewModel = phoneFragment.p() as kf_2
                val rawPhone = phoneNumberBinding.c.text.toString()
                val onValidPhone = androidx.fragment.app.s(viewModel, 6)
                // Both outcome callbacks are built before validation, but exactly one of them is
                // invoked.
                val onInvalidPhone = IndexedAction(viewModel, 18)
                val digitsBuilder = StringBuilder()
                val length = rawPhone.length

                // Keep only the characters that are not phone formatting
                for (index in 0 until length) {
                    val c = rawPhone[index]
                    // Only these three characters are dropped. Letters, parentheses or dots stay
                    // in the result and count toward the length.
                    if (c != '+' && c != ' ' && c != '-') {
                        digitsBuilder.append(c)
                    }
                }

                val digits = digitsBuilder.toString()

                // The check is on length alone. An 11-character result that contains non-digits
                // still takes the valid path.
                if (digits.length == 11) {
                    onValidPhone.invoke(digits)
                } else {
                    onInvalidPhone.invoke()
                }
            }
            12 -> {
                val clickHandler: kotlin.jvm.internal.m_2? = (this.target as sq).e
                // The click is a no-op when the target holds no handler. Otherwise the argument is
                // passed to the handler unchanged.
                if (clickHandler != null) {
                    (clickHandler as UnaryFunction<Any?, *>).invoke(this.argument)
                }
            }
            // Builds an action popup for one folder. The layout is inflated without a parent, and
            // six views are checked in a fixed order. If all are present, the three text views are
            // wired to PopupItemClickListener with indices 0, 1 and 2 and the popup opens under
            // the clicked view. The three image views are only checked for presence, never used.
            13 -> {
                val folderListAdapter = this.target as FolderListAdapter
                val folderRef = this.argument as FolderRef
                val root = LayoutInflater.from(view.context).inflate(R.layout.dialog_folder_item_actions, null, false)
                // missingId always holds the ID being checked next. For example, if iv_folder_edit
                // is absent, missingId was set to that ID just before the failed check, so the
                // single log line below names it.
                var missingId = R.id.iv_folder_delete
                if ((ViewBindings.findChildViewById(root, R.id.iv_folder_delete) as ImageView?) != null) {
                    missingId = R.id.iv_folder_edit
                    if ((ViewBindings.findChildViewById(root, R.id.iv_folder_edit) as ImageView?) != null) {
                        missingId = R.id.iv_import_points
                        if ((ViewBindings.findChildViewById(root, R.id.iv_import_points) as ImageView?) != null) {
                            missingId = R.id.tv_folder_delete
                            val deleteTextView: View? = ViewBindings.findChildViewById(root, R.id.tv_folder_delete) as MaterialTextView?
                            if (deleteTextView != null) {
                                missingId = R.id.tv_folder_edit
                                val editTextView: View? = ViewBindings.findChildViewById(root, R.id.tv_folder_edit) as MaterialTextView?
                                if (editTextView != null) {
                                    missingId = R.id.tv_folder_export
                                    val exportTextView: View? = ViewBindings.findChildViewById(root, R.id.tv_folder_export) as MaterialTextView?
                                    if (exportTextView != null) {
                                        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup
                                        // sizes itself to the inflated layout in both directions.
                                        val popupWindow = PopupWindow(root as ConstraintLayout, -2, -2)
                                        popupWindow.isOutsideTouchable = true
                                        editTextView.setOnClickListener(
                                            PopupItemClickListener(popupWindow, folderListAdapter, folderRef, 0)
                                        )
                                        exportTextView.setOnClickListener(
                                            PopupItemClickListener(popupWindow, folderListAdapter, folderRef, 1)
                                        )
                                        deleteTextView.setOnClickListener(
                                            PopupItemClickListener(popupWindow, folderListAdapter, folderRef, 2)
                                        )
                                        popupWindow.showAsDropDown(view)
                                        // Returning here skips the log line, which is reached only
                                        // when some required view is missing. In that case no
                                        // popup is shown.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
                Logger.e("Missing required view with ID: " + root.resources.getResourceName(missingId))
            }

            // Saves the folder dialog. The name is read from the dialog's own binding, while the
            // icon and colour come from the binding passed as argument. A blank folderId launches
            // SharedSuspendTask, and any other id launches FolderWriteTask on IoDispatcher. Both
            // receive the same view model, name, icon and colour.
            14 -> {
                val dialog = this.target as FolderDialog

                val dialogBinding = this.argument as DialogBinding
                val folderName = (dialog.binding as DialogBinding).nameInput.text.toString()
                val iconName = dialogBinding.iconPicker.checkedIcon.name
                val checkedColor = dialogBinding.colorPicker.checkedColor
                val isBlankId = StringChecks.isBlank((dialog.folderDialogArgs.value as FolderDialogArgs).folderId)
                val viewModelHolder: Any? = dialog.folderDialogViewModel
                if (isBlankId) {
                    // The view model is obtained from the dialog's lazy holder on first use in
                    // either path.
                    val viewModel = (viewModelHolder as LazyValue<*>).value as FolderDialogViewModel
                    CoroutineLauncher.launch(
                        androidx.lifecycle.e1_2.j(viewModel), null, null,
                        SharedSuspendTask(viewModel, folderName, iconName, checkedColor, null, 9), 3
                    )
                } else {
                    val viewModel = (viewModelHolder as LazyValue<*>).value as FolderDialogViewModel
                    val taskScope: TaskScope = androidx.lifecycle.e1_2.j(viewModel)
                    val defaultDispatcher: SchedulerDispatcher = DispatcherProvider.defaultDispatcher
                    CoroutineLauncher.launch(
                        taskScope, IoDispatcher.instance, null,
                        FolderWriteTask(viewModel, folderName, iconName, checkedColor, null), 2
                    )
                }
                // Navigation back happens as soon as the launch call returns. It does not wait for
                // the launched task to finish.
                ViewUtils.goBack(dialog)
            }
            15 -> {
                // Branches 15 to 17 share one pattern: cast the target, take the store from it,
                // wrap the argument in an action object and hand that action to the store. They
                // differ only in the action type and in how the argument is wrapped.
                val contract = this.target as ru.evtatia.sdk.kassa.payments.contract.m_2
                val instrument = this.argument as ru.evtatia.sdk.kassa.payments.model.i_2
                val store = contract.e.value as ru.evtatia.sdk.march.j
                val action = ru.evtatia.sdk.kassa.payments.contract.j0_2(instrument, null)
                store.e.r(action)
            }
            16 -> {
                val contract = this.target as ru.evtatia.sdk.kassa.payments.contract.m_2
                val paymentOption = this.argument as ru.evtatia.sdk.kassa.payments.model.e_2
                val store = contract.e.value as ru.evtatia.sdk.march.j
                val action = ru.evtatia.sdk.kassa.payments.contract.h0_2(paymentOption)
                store.e.r(action)
            }
            17 -> {
                val contract = this.target as ru.evtatia.sdk.kassa.payments.contract.m_2
                val value = this.argument as String
                val store = contract.e.value as ru.evtatia.sdk.march.j
                // The string is first wrapped in c_2, so this branch reuses the same action type
                // as branch 16 with a different payload.
                val action = ru.evtatia.sdk.kassa.payments.contract.h0_2(ru.evtatia.sdk.kassa.payments.model.c_2(value))
                store.e.r(action)
            }
            // Both BankCardView branches delegate to static helpers and also pass along the
            // clicked view.
            18 -> BankCardView.w(this.target as BankCardView, this.argument as Intent, view)
            19 -> BankCardView.k(this.target as BankCardView, this.argument as ru.evtatia.sdk.kassa.payments.ui.view.a_2, view)
            20 -> {
                val action = this.target as NullaryFunction<*>
                val dialog: Dialog = this.argument as AppDialog
                // The callback runs before the dismissal. If it throws, the dialog stays open.
                action.invoke()
                dialog.dismiss()
            }
            21 -> {
                val driveTypeAdapter = this.target as DriveTypeAdapter
                val driveTypeUi = this.argument as DriveTypeUi
                // The click is ignored while the adapter is disabled or when the tapped item is
                // already selected, so the listener fires only for a real change.
                if (driveTypeAdapter.enabled && !driveTypeUi.isSelected) {
                    driveTypeAdapter.listener.invoke(driveTypeUi.driveType)
                }
            }
            22 -> {
                val settingsFragment = this.target as SettingsFragment
                val news = this.argument as News
                val navController = AppUtils.findNavController(settingsFragment)
                val newsId = news.id

                // This follows the same guarded navigation as branch 0, but passes the news id
                // under the "newsId" key.
                val destination = navController.state.currentDestination()
                if (destination != null
                    && destination.findAction(R.id.action_nav_settings_fragment_to_nav_news_details_fragment) != null
                ) {
                    val bundle = Bundle()
                    bundle.putString("newsId", newsId)

                    navController.navigate(
                        R.id.action_nav_settings_fragment_to_nav_news_details_fragment,
                        bundle,
                        null
                    )
                }
            }
            23 -> {
                val loginMethodAdapter = this.target as LoginMethodAdapter
                val loginMethod = this.argument as LoginMethod
                loginMethodAdapter.clickListener.invoke(loginMethod)
            }
            24 -> {
                val displayCommentManageOptions = this.target as CommentFragment
                val comment = this.argument as CommentMy
                // Shows a bottom sheet built for this fragment and the tapped comment.
                ViewUtils.showBottomSheet(
                    displayCommentManageOptions,
                    ru.evtatia.sdk.kassa.payments.contract.l_2(
                        18,
                        displayCommentManageOptions,
                        comment
                    )
                )
            }
            25 -> {
                val schemeCommentsFragment = this.target as SchemeCommentsFragment
                val comment = this.argument as CommentMy
                schemeCommentsFragment.editComment(comment)
            }
            26 -> {
                val signInPhoneFragment = this.target as SignInPhoneFragment
                val signInPhoneBinding = this.argument as DialogSignInPhoneBinding
                // The state holder's value is cleared to null first, and then the keyboard tied to
                // the phone input is hidden.
                signInPhoneFragment.getAuthViewModel().stateHolder.setValue(null)
                ViewUtils.hideKeyboard(signInPhoneBinding.phoneInput)
            }
            // Toggles the sign-in buttons panel. When animating is true, the panel collapses from
            // its current height to 0 and then runs ComposeCloseHeader. Otherwise the panel is
            // made visible and expanded from 0 to the stored height in tabIndex.
            27 -> {
                val signInStartFragment = this.target as SignInStartFragment
                val signInStartBinding = this.argument as FragmentSignInStartBinding
                if (signInStartFragment.animating) {
                    val container = signInStartBinding.buttonsContainer
                    SignInStartFragment.animateViewHeight(container, container.height, 0, ComposeCloseHeader(signInStartBinding, 8))
                } else {
                    signInStartBinding.buttonsContainer.visibility = View.VISIBLE
                    val targetHeight = signInStartFragment.tabIndex
                    val container = signInStartBinding.buttonsContainer
                    if (targetHeight > 0) {
                        SignInStartFragment.animateViewHeight(container, 0, targetHeight, null)
                    } else {
                        container.viewTreeObserver.addOnPreDrawListener(SignInStartPreDrawListener(signInStartBinding, signInStartFragment))
                    }
                }
                // The flag is flipped after the animation starts, so the label and icon set below
                // describe the new state. After the panel is shown, the button offers "hide" with
                // the close icon.
                signInStartFragment.animating = !signInStartFragment.animating
                signInStartBinding.toggleButton.text = if (signInStartFragment.animating) signInStartFragment.getString(R.string.sign_in_hide_buttons) else signInStartFragment.getString(R.string.sign_in_show_buttons)
                // Only the end (right) compound drawable is set; the other three positions are
                // cleared to null.
                signInStartBinding.toggleButton.setCompoundDrawablesWithIntrinsicBounds(null as Drawable?, null as Drawable?, Helpers.getDrawable(signInStartFragment.requireContext(), if (signInStartFragment.animating) R.drawable.ic_close else R.drawable.ic_open), null as Drawable?)
            }
            else -> {
                // This default branch catches every actionId not matched above, and passes the
                // palette from the argument to the adapter's palette source.
                val paletteSpinnerAdapter = this.target as PaletteSpinnerAdapter
                paletteSpinnerAdapter.paletteSource.invoke((this.argument as PaletteWithReplacements).palette)
            }
        }
    }
}
