/*
 * Builds a bottom sheet that shows a location's formatted coordinates and three buttons. Each
 * button runs one of the given actions and then closes the sheet through
 * DialogButtonClickListener. The binding is lazy but read at once in the constructor, so it is
 * built during construction.
 */
package app.binding;

import android.content.Context;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.backup3.MapNavigationAction;
import callbacks.BindingInitializer;
import databinding.ShareDialogBinding;
import app.models.MapLatLng;
import app.ui.helpers.ViewUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class ShareOptionsDialog extends BottomSheetDialog {
    public final MapNavigationAction onFirstAction;
    public final MapNavigationAction onSecondAction;
    public final MapNavigationAction onThirdAction;
    public final Object binding;

    public ShareOptionsDialog(Context context, MapLatLng location, MapNavigationAction onOpenInNavigation, MapNavigationAction onOpenInExternalApp, MapNavigationAction thirdAction) {
        super(context);
        this.onFirstAction = onOpenInNavigation;
        this.onSecondAction = onOpenInExternalApp;
        this.onThirdAction = thirdAction;
        BindingInitializer bindingInitializer = new BindingInitializer(this, 12);
        // LazyThreadSafetyMode.NONE skips locking, which is sound only while the binding is
        // touched from the thread that builds the dialog.
        this.binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, bindingInitializer);
        ShareDialogBinding shareDialogBinding = (ShareDialogBinding) ((Lazy) this.binding).getValue();
        shareDialogBinding.locationText.setText(ViewUtils.formatLatLng(location, 1));
        shareDialogBinding.firstActionButton.setOnClickListener(new DialogButtonClickListener(this, 0));
        shareDialogBinding.secondActionButton.setOnClickListener(new DialogButtonClickListener(this, 1));
        shareDialogBinding.thirdActionButton.setOnClickListener(new DialogButtonClickListener(this, 2));
        // getWindow can return null, which is why the flag change is guarded.
        Window window = getWindow();
        if (window != null) {
            // Flag 2 is WindowManager.LayoutParams.FLAG_DIM_BEHIND, so clearing it keeps the
            // screen behind the sheet from dimming.
            window.clearFlags(2);
        }
        // The content view uses the same lazy binding instance, so the buttons wired above are the
        // ones shown.
        setContentView(((ShareDialogBinding) ((Lazy) this.binding).getValue()).root);
    }
}
