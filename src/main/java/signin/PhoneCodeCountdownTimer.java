/*
 * Runs a 60-second countdown on the phone sign-in dialog, updating the retry label once a second;
 * when time runs out it restores the confirm-number texts and turns the retry label into a bold,
 * primary-colored repeat prompt.
 */
package signin;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;

import texts.ContextColors;

import androidx.core.content.ContextCompat;

import androidx.viewbinding.ViewBinding;

import ru.obtavia.app.databinding.DialogSignInPhoneBinding;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.signin.SignInPhoneFragment;

public final class PhoneCodeCountdownTimer extends CountDownTimer {
    public final SignInPhoneFragment this$0;

    public PhoneCodeCountdownTimer(SignInPhoneFragment signInPhoneFragment) {
        // 60000 ms in total, with a tick every 1000 ms.
        super(60000L, 1000L);
        this.this$0 = signInPhoneFragment;
    }

    @Override
    public final void onFinish() {
        // Both callbacks read the fragment's current binding each time they fire and cast it, so
        // it has to be the phone dialog binding at that moment.
        ViewBinding binding = this.this$0.binding;
        DialogSignInPhoneBinding dialogSignInPhoneBinding = (DialogSignInPhoneBinding) binding;
        dialogSignInPhoneBinding.tvEnterCode.setText(this.this$0.getString(R.string.phone_code_confirm_number));
        TextView textView = dialogSignInPhoneBinding.tvAuthCode;
        Context requireContext = this.this$0.requireContext();
        textView.setText(ContextColors.getText(requireContext, R.string.phone_code_confirm_number_explanation, null));
        MaterialTextView materialTextView = dialogSignInPhoneBinding.tvRetry;
        materialTextView.setTextColor(ContextCompat.getColor(this.this$0.requireContext(), R.color.colorPrimary));
        materialTextView.setText(this.this$0.getString(R.string.phone_code_repeat_call_btn_repeat));
        // Style 1 is Typeface.BOLD, and passing null keeps the default font family.
        materialTextView.setTypeface(null, 1);
    }

    @Override
    public final void onTick(long j10) {
        // Shows whole seconds left, truncated: with 45300 ms remaining the label gets 45.
        ViewBinding binding = this.this$0.binding;
        ((DialogSignInPhoneBinding) binding).tvRetry.setText(this.this$0.getString(R.string.phone_code_repeat_call_btn_countdown, Long.valueOf(j10 / 1000)));
    }
}
