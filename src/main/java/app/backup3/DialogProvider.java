/*
 * Builds one of three values for the map fragment, chosen by kind: the view binding for the
 * need-action dialog layout, a text-to-speech install dialog filled from a binding, or the screen
 * name reported for analytics. Kind 1 takes its views from the fragment's installDialogBinding
 * value rather than inflating them itself. It wires the two buttons to TtsInstallClickListener,
 * whose handlers close the dialog reached through the fragment's installDialog value.
 */
package app.backup3;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import databinding.DialogNeedActionBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import app.ui.helpers.ViewUtils;

import app.map.MapController;

import ru.obtavia.R;
import ru.obtavia.app.map.MapFragment;

import androidx.viewbinding.ViewBindings;

public final class DialogProvider implements Function0 {
    public final int kind;
    public final MapFragment fragment;

    public DialogProvider(MapFragment mapFragment, int i) {
        this.kind = i;
        this.fragment = mapFragment;
    }

    @Override
    public final Object invoke() {
        MapFragment mapFragment = this.fragment;
        switch (this.kind) {
            case 0:
                LayoutInflater layoutInflater = mapFragment.getLayoutInflater();
                DialogNeedActionBinding binding = null;
                // The layout is inflated with no parent and without attaching, so its root is a
                // detached ConstraintLayout that the dialog later takes as its content.
                View view = layoutInflater.inflate(R.layout.dialog_need_action, null, false);
                // The id of the view that is checked last; it names the missing view on failure
                int id = R.id.btn_action;
                MaterialButton btnAction = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_action);
                // The required children are looked up one after another, and id is moved on before
                // each lookup, so on failure id names the first view not found; for example, a
                // missing tv_text leaves id at R.id.tv_text.
                if (btnAction != null) {
                    id = R.id.btn_cancel;
                    MaterialButton btnCancel = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_cancel);
                    if (btnCancel != null) {
                        id = R.id.tv_subtitle;
                        MaterialTextView tvSubtitle = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tv_subtitle);
                        if (tvSubtitle != null) {
                            id = R.id.tv_text;
                            MaterialTextView tvText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tv_text);
                            if (tvText != null) {
                                id = R.id.tv_title;
                                MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                if (tvTitle != null) {
                                    return new DialogNeedActionBinding((ConstraintLayout) view, btnAction, btnCancel, tvSubtitle, tvText, tvTitle);
                                }
                            }
                        }
                    }
                }
                // Throws a NullPointerException carrying the resource name of the missing view, so
                // the null return below does not hand back a value.
                Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                return binding;
            case 1:
                // The title, subtitle, body text and action label are all set from string
                // resources on the binding taken from the fragment.
                DialogNeedActionBinding dialogBinding = (DialogNeedActionBinding) mapFragment.installDialogBinding.getValue();
                dialogBinding.tvTitle.setText(mapFragment.getString(R.string.dialog_install_title));
                dialogBinding.tvSubtitle.setText(mapFragment.getString(R.string.dialog_install_subtitle));
                dialogBinding.tvText.setText(mapFragment.getString(R.string.dialog_install_text));
                MaterialButton materialButton = dialogBinding.btnAction;
                materialButton.setText(mapFragment.getString(R.string.dialog_install_button_action));
                // The action button gets listener kind 0, which may start the TTS data install,
                // and the cancel button gets kind 1, which only closes the dialog.
                materialButton.setOnClickListener(new TtsInstallClickListener(mapFragment, 0));
                dialogBinding.btnCancel.setOnClickListener(new TtsInstallClickListener(mapFragment, 1));
                // A new Dialog is created on every call of this kind, built on the fragment's
                // required context, which throws when the fragment is not attached.
                Dialog dialog = new Dialog(mapFragment.requireContext());
                ConstraintLayout constraintLayout = dialogBinding.root;
                ViewUtils.showFullWidthDialog(dialog, constraintLayout);
                return dialog;
            default:
                // mapView is cast to MapController, so any other ViewGroup type here would throw
                // ClassCastException; a null mapView or a null screen name falls back to the fixed
                // label.
                ViewGroup viewGroup = mapFragment.mapView;
                if (viewGroup != null) {
                    String analyticsScreenName = ((MapController) viewGroup).getAnalyticsScreenName();
                    if (analyticsScreenName != null) {
                        return analyticsScreenName;
                    }
                }
                return "Карта";
        }
    }
}
