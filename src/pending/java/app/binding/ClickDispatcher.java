/*
 * Single click listener reused across many screens and widgets. An action index chosen at
 * construction decides what a click does and which type the target must have. Each index casts
 * target to one type, so a mismatched pair fails with ClassCastException on the first click. Many
 * branches close or navigate back from a screen, invoke a callback held by the target, or adjust a
 * text field's icon state; the rest hand off to the target's own methods. Any index outside 0 to
 * 28 falls to the last branch, which dismisses an email input dialog.
 */
package app.binding;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import app.actions.ClickAction;
import app.actions.ClickOptions;
import app.functions.Function0;
import app.navigation.NavigationHelper;
import app.operations.SchemeHeaderAdapterHolder;
import app.operations.SchemeHeaderHolder;
import app.tasks.CoroutineLauncher;
import app.textfield.ClearTextIconDelegate;
import app.textfield.DropdownIconDelegate;
import app.textfield.PasswordToggleIconDelegate;
import app.ui.helpers.ViewUtils;

import app.spay.am_2;
import app.spay.b6_2;
import app.spay.b9_2;
import app.spay.ba_2;
import app.spay.ee_2;
import app.spay.il_2;
import app.spay.k6_2;
import app.spay.kf_2;
import app.spay.ks;
import app.spay.l3_2;
import app.spay.l8_2;
import app.spay.mq_2;
import app.spay.mt;
import app.spay.qe_2;
import app.spay.qq;
import app.spay.rp_2;
import app.spay.s7_2;
import app.spay.tm_2;
import app.spay.tn_2;
import app.spay.u3_2;
import app.spay.uh_2;
import app.spay.vr;
import app.spay.wm_2;

import ru.obtavia.app.map.dialogs.MapSettingsFragment;
import ru.obtavia.app.map.dialogs.TrackActionsFragment;
import ru.obtavia.app.ui.fragments.news.newsList.NewsFragment;
import ru.obtavia.app.ui.fragments.notifications.NotificationsPermissionFragment;
import ru.obtavia.app.ui.fragments.operationlog.OperationLogDialog;
import ru.obtavia.app.ui.fragments.points.folderdialog.FolderDialog;
import ru.obtavia.app.ui.fragments.water.WaterFragment;
import ru.obtavia.app.ui.view.AppExceptionView;
import ru.obtavia.app.ui.view.CommentRatingBar;
import ru.evtatia.sdk.kassa.payments.ui.CheckoutTextInputView;
import ru.evtatia.sdk.kassa.payments.ui.view.BankCardView;

import spay.sdk.view.SPayButton;

import ui.dialogs.DeletionDialogFactory;
import ui.dialogs.EmailInputDialog;

/** Shared click listener; the action index selects what the click does on the target. */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Index from 0 to 28 selecting a branch in onClick; any other value reaches the default
     * branch.
     */
    public final int action;
    public final Object target;

    /**
     * Always uses action 26, so a click calls perform on the given ClickAction.
     */
    public ClickDispatcher(ClickAction clickAction, ClickOptions options) {
        this.action = 26;
        this.target = clickAction;
    }

    public ClickDispatcher(Object target, int selectedIndex) {
        this.action = selectedIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Read once per click; branches 14, 18, 19 and 22 pass this same value on.
        b9_2 event = b9_2.a;
        switch (action) {
            case 0 -> {
                ColorPickerDialog dialog = (ColorPickerDialog) target;
                Number selectedColor = dialog.selectedColor;
                // With no color picked, nothing happens and the dialog stays open.
                if (selectedColor != null) {
                    int intValue = selectedColor.intValue();
                    // The chosen color goes to the dialog's listener first, and only then is the
                    // dialog dismissed.
                    dialog.listener.invoke(intValue);
                    dialog.dismiss();
                }
            }
            case 1 -> ViewUtils.close((MapSettingsFragment) target);
            case 2 -> {
                TrackActionsFragment fragment = (TrackActionsFragment) target;
                List properties = TrackActionsFragment.properties;
                LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                // The suspend lambda is launched through a helper given the fragment's view
                // lifecycle owner, not the fragment itself.
                CoroutineLauncher.launch(androidx.lifecycle.e1_2.h(viewLifecycleOwner), null, null, new TrackFragmentSuspendLambda(fragment, null, 3), 3);
            }
            // Header clicks go to the holder's onHeaderClick callback; cases 3 and 4 differ only
            // in the holder type.
            case 3 -> ((SchemeHeaderHolder) target).onHeaderClick.invoke();
            case 4 -> ((SchemeHeaderAdapterHolder) target).onHeaderClick.invoke();
            case 5 -> NavigationHelper.findNavController((WaterFragment) target).navigateBack();
            case 6 -> {
                ClearTextIconDelegate delegate = (ClearTextIconDelegate) target;
                EditText editText = delegate.editText;
                // Without an EditText the click is ignored; the icon state is refreshed after
                // clearing so it can reflect the now empty text.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    delegate.refreshIconState();
                }
            }
            case 7 -> ((DropdownIconDelegate) target).toggleDropdown();
            case 8 -> {
                PasswordToggleIconDelegate delegate = (PasswordToggleIconDelegate) target;
                EditText editText = delegate.editText;
                if (editText != null) {
                    // The cursor position is saved before the transformation method changes and
                    // restored afterwards; -1, which means no selection, is not restored.
                    int selectionEnd = editText.getSelectionEnd();
                    EditText current = delegate.editText;
                    // Text counts as hidden only when a PasswordTransformationMethod is set, so
                    // the toggle swaps between that and no transformation.
                    boolean isHidden = current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod;
                    EditText field = delegate.editText;
                    if (isHidden) {
                        field.setTransformationMethod(null);
                    } else {
                        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        delegate.editText.setSelection(selectionEnd);
                    }
                    delegate.refreshIconState();
                }
            }
            case 9 -> {
                // The callbacks in cases 9 and 10 are optional, and a null one makes the click do
                // nothing.
                Function0 onActionClick = ((AppExceptionView) target).onActionClick;
                if (onActionClick != null) {
                    onActionClick.invoke();
                }
            }
            case 10 -> {
                Function0 onRatingClick = ((CommentRatingBar) target).onRatingClick;
                if (onRatingClick != null) {
                    onRatingClick.invoke();
                }
            }
            case 11 -> NavigationHelper.findNavController((NewsFragment) target).navigateBack();
            case 12 -> ViewUtils.close((NotificationsPermissionFragment) target);
            case 13 -> ViewUtils.close((OperationLogDialog) target);
            case 14 -> {
                vr viewModel = (wm_2) ((u3_2) target).p();
                npi.spay.a_2 s = npi.spay.a_2.s;
                if (s.equals(s)) {
                    ((b6_2) viewModel.d).b(event);
                }
            }
            case 15 -> ((ks) ((ba_2) target).p()).g(npi.spay.a_2.h);
            case 16 -> ((s7_2) ((ee_2) target).p()).f(l3_2.c);
            case 17 -> ((k6_2) ((il_2) target).p()).f(qe_2.a);
            case 18 -> ((b6_2) ((l8_2) ((am_2) target).p()).d).b(event);
            case 19 -> ((b6_2) ((kf_2) ((tn_2) target).p()).d).b(event);
            case 20 -> ((uh_2) ((rp_2) target).p()).g(npi.spay.a_2.u);
            case 21 -> ((tm_2) ((mq_2) target).p()).f(qe_2.a);
            case 22 -> ((b6_2) ((mt) ((qq) target).p()).d).b(event);
            case 23 -> ViewUtils.close((FolderDialog) target);
            // Cases 24, 25 and 27 pass the target, and for 25 and 27 also the clicked view, to
            // static helpers of the target's class.
            case 24 -> ru.evtatia.sdk.gui.widget.d_2.c((CheckoutTextInputView) target);
            case 25 -> BankCardView.j((BankCardView) target, view);
            // Index 26 is the one the ClickAction constructor sets.
            case 26 -> ((ClickAction) target).perform();
            case 27 -> SPayButton.a((SPayButton) target, view);
            case 28 -> ((DeletionDialogFactory) target).invoke();
            // Reached by any index other than 0 to 28.
            default -> ((EmailInputDialog) target).dismiss();
        }
    }

}
