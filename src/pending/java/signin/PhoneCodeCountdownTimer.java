package signin;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;

import text.ColorResolver;

import androidx.core.content.ContextCompat;

import viewbinding.ViewBindingHolder;

import databinding.DialogSignInPhoneBinding;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.signin.SignInPhoneFragment;

/**
 * Counts down the wait before a repeat call may be requested, then turns the countdown label into
 * an active button.
 */
public final class PhoneCodeCountdownTimer extends CountDownTimer {
    public final SignInPhoneFragment this$0;

    public PhoneCodeCountdownTimer(SignInPhoneFragment signInPhoneFragment) {
        // 60000 ms total with a tick every 1000 ms, so the label steps through about 60 seconds.
        super(60000L, 1000L);
        this.this$0 = signInPhoneFragment;
    }

    @Override
    public final void onFinish() {
        // The binding is reached through the fragment, so the timer must be cancelled before the
        // fragment's view is gone.
        ViewBindingHolder binding = this.this$0.binding;
        DialogSignInPhoneBinding dialogSignInPhoneBinding = (DialogSignInPhoneBinding) binding;
        dialogSignInPhoneBinding.titleText.setText(this.this$0.getString(R.string.phone_code_confirm_number));
        TextView textView = dialogSignInPhoneBinding.explanationText;
        Context requireContext = this.this$0.requireContext();
        textView.setText(ColorResolver.getStyledText(requireContext, R.string.phone_code_confirm_number_explanation, null));
        MaterialTextView materialTextView = dialogSignInPhoneBinding.repeatCallButton;
        materialTextView.setTextColor(ContextCompat.getColor(this.this$0.requireContext(), R.color.colorPrimary));
        materialTextView.setText(this.this$0.getString(R.string.phone_code_repeat_call_btn_repeat));
        // Style 1 is bold, so the finished button stands out from the plain countdown text.
        materialTextView.setTypeface(null, 1);
    }

    @Override
    public final void onTick(long j10) {
        ViewBindingHolder binding = this.this$0.binding;
        ((DialogSignInPhoneBinding) binding).repeatCallButton.setText(this.this$0.getString(R.string.phone_code_repeat_call_btn_countdown, Long.valueOf(j10 / 1000)));
    }
}
