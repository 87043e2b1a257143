/*
 * Shows a two-step account deletion dialog: step one warns with the account name and a linked
 * subtitle, and step two asks for final confirmation. The constructor builds the binding through a
 * lazy, fills the views for the starting step and shows the dialog full width. Each button gets a
 * DialogClickListener whose kind picks the action: cancel, advance to step two, or confirm.
 * stepListener hears of each step change, and onConfirm runs only on the final confirmation.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding2.AccountTitleProvider;

import com.google.android.material.button.MaterialButton;

import databinding.DialogDeleteAccountBinding;

import ru.obtavia.R;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import scheme.steps.SchemeStep;

import kotlin.jvm.functions.Function1;

import utils.ColorResolver;

import app.ui.helpers.ViewUtils;

public final class DeleteAccountDialog extends Dialog {
    /**
     * Receives the SchemeStep the dialog moves to: STEP_2 when advancing, STEP_0 on cancel or
     * confirm.
     */
    public final Function1 stepListener;
    public final AccountTitleProvider onConfirm;
    /**
     * Holds a kotlin Lazy of DialogDeleteAccountBinding; because it is typed as Object, each use
     * casts it back.
     */
    public final Object binding;

    public DeleteAccountDialog(Context context, String accountName, SchemeStep step, Function1 stepListener, AccountTitleProvider onConfirm) {
        super(context);
        // A null step throws NullPointerException here, before any view is built.
        step.getClass();
        this.stepListener = stepListener;
        this.onConfirm = onConfirm;
        DeleteAccountBindingInflater bindingFactory = new DeleteAccountBindingInflater(this);
        // The binding from DeleteAccountBindingInflater is read at once below, so
        // inflation happens inside this constructor.
        binding = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, bindingFactory);
        DialogDeleteAccountBinding value = (DialogDeleteAccountBinding) ((Lazy) binding).getValue();
        View dismissView = value.btnCancel;
        MaterialButton actionButton = value.btnAction;
        TextView bodyText = value.tvText;
        TextView subtitleText = value.tvSubtitle;
        // Cancel behaves the same in both steps: kind 0 reports STEP_0 and dismisses.
        dismissView.setOnClickListener(new DialogClickListener(this, 0));
        // Any step other than STEP_1 opens the dialog directly at the confirmation step.
        if (step == SchemeStep.STEP_1) {
            value.tvTitle.setText(context.getString(R.string.dialog_delete_account_title_1, accountName));
            subtitleText.setTextAppearance(R.style.BodyMediumText_ErrorTextColor);
            subtitleText.setLinkTextColor(context.getColor(R.color.colorPrimary));
            subtitleText.setText(ColorResolver.getStyledText(context, R.string.dialog_delete_account_subtitle_1, null));
            subtitleText.setMovementMethod(LinkMovementMethod.getInstance());
            // 8 is View.GONE; the subscribe note appears only in step two, where showStepTwo sets
            // it to VISIBLE (0).
            value.tvSubtitleSubscribe.setVisibility(8);
            bodyText.setText(context.getString(R.string.dialog_delete_account_text_1));
            bodyText.setTextAppearance(R.style.BodyLargeText_ErrorTextColor);
            actionButton.setText(context.getString(R.string.base_action_delete));
            // Kind 1 switches this same dialog to step two instead of closing it.
            actionButton.setOnClickListener(new DialogClickListener(this, 1));
        } else {
            showStepTwo();
        }
        // getClass throws if the binding has no root, before the dialog is shown.
        ConstraintLayout root = ((DialogDeleteAccountBinding) ((Lazy) binding).getValue()).root;
        root.getClass();
        ViewUtils.showFullWidthDialog(this, root);
    }

    /**
     * Rewrites the same views in place, so it works from the constructor and after step one is
     * already showing; it resets every view step one changed except the subtitle's link color and
     * movement method.
     */
    public final void showStepTwo() {
        DialogDeleteAccountBinding value = (DialogDeleteAccountBinding) ((Lazy) binding).getValue();
        value.tvTitle.setText(getContext().getString(R.string.dialog_delete_account_title_2));
        TextView subtitleText = value.tvSubtitle;
        subtitleText.setText(getContext().getString(R.string.dialog_delete_account_subtitle_2));
        subtitleText.setTextAppearance(R.style.BodyLargeText_ErrorTextColor);
        value.tvSubtitleSubscribe.setVisibility(0);
        TextView bodyText = value.tvText;
        bodyText.setText(getContext().getString(R.string.dialog_delete_account_text_2));
        bodyText.setTextAppearance(R.style.BodyMediumText_ErrorTextColor);
        MaterialButton actionButton = value.btnAction;
        actionButton.setText(getContext().getString(R.string.dialog_delete_account_action));
        // Replaces the kind 1 listener; kind 2 runs onConfirm and then dismisses.
        actionButton.setOnClickListener(new DialogClickListener(this, 2));
    }
}
