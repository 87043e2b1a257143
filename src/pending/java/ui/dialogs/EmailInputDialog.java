/*
 * Full-width dialog that asks for an email address. The constructor fills the title, subtitle and
 * hint, wires the close button, an InputValidationWatcher on the field and a DeleteClickListener
 * on save, then shows the root. setSaving swaps the save label for a progress indicator, and
 * dismiss reports result to onDismiss.
 */
package ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.z_2;

import com.google.android.material.textfield.TextInputEditText;

import app.actions2.ActionCoroutine;
import app.binding.ClickDispatcher;
import app.dispatch2.DispatchLambda;
import app.network.ActionDispatcher;
import app.ui.helpers.ViewUtils;

import bindings.DialogEmailInputBinding;

import ru.obtavia.R;

import sf.o_2;

public final class EmailInputDialog extends Dialog {
    /**
     * Read only in dismiss here; the value it holds at that moment is what onDismiss receives.
     */
    public boolean result;
    public final o_2 binding;

    public final DispatchLambda onDismiss;
    public static final int ZERO = 0;

    public EmailInputDialog(final Context context, ActionDispatcher validator, final ActionCoroutine session, final z_2 lifecycleOwner, final DispatchLambda onDismiss) {
        super(context);
        this.onDismiss = onDismiss;
        binding = new o_2(new ru.evtatia.sdk.auth.phone.enter.presentation.c_2(this, 18));

        DialogEmailInputBinding views = (DialogEmailInputBinding)binding.getValue();
        View button = views.btnSave;
        views.tvTitle.setText(context.getString(R.string.email_input_title));
        views.tvSubtitle.setText(context.getString(R.string.email_input_subtitle));
        views.btnClose.setOnClickListener(new ClickDispatcher(this, 29));
        TextInputEditText input = views.etEmail;
        input.setHint(context.getString(R.string.email_input_hint));
        input.addTextChangedListener(new InputValidationWatcher(validator, views, context));
        button.setOnClickListener(new DeleteClickListener(this, lifecycleOwner, session, views, context));
        String string = String.valueOf(input.getText());
        // Initial state before any typing: the watcher reacts only to later changes, so save
        // starts enabled only if the field already holds text.
        button.setEnabled(string.length() > 0);

        DialogEmailInputBinding binding = (DialogEmailInputBinding)(this.binding.getValue());
        ConstraintLayout modalView = binding.root;
        modalView.getClass();
        ViewUtils.showFullWidthDialog(this, modalView);
    }

    public final void setSaving(final boolean loading) {
        DialogEmailInputBinding views = (DialogEmailInputBinding)binding.getValue();
        // loading true clears the label, disables save and makes progress VISIBLE (0). false
        // restores the save string, re-enables save and hides progress with GONE (8).
        views.btnSave.setText(loading ? "" : getContext().getString(R.string.save));
        views.btnSave.setEnabled(loading ^ true);
        views.progress.setVisibility(loading ? 0 : 8);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // The dialog is already dismissed when onDismiss runs with the boxed result.
        Boolean deleted = result;
        onDismiss.invoke(deleted);
    }
}
