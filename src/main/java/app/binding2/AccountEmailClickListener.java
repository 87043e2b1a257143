/*
 * Serves two buttons on the account management screen, and which constructor is called decides
 * which one. The save branch validates the name and email fields, turns blank ones into null and
 * launches AccountInfoChangeJob in the view model's scope. The other branch reads the current
 * subscription data from profileState and shows a text bubble beside the disclaimer button with
 * the price and duration. Both branches use the same binding and fragment, and the bubble appears
 * only once profileState holds a value.
 */
package app.binding2;

import android.content.Context;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelKt;

import androidx.core.content.ContextCompat;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import ru.obtavia.app.databinding.FragmentAccountManagementBinding;

import app.ui.helpers.ViewUtils;

import java.util.Objects;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.settings.AccountManagementFragment;

import app.subscription.SubscriptionData;

import kotlin.text.StringsKt;

import app.widget.TextBubbleView;

public final class AccountEmailClickListener implements View.OnClickListener {
    /**
     * 0 selects the save action and any other value the tooltip; only the constructors set it, and
     * callers never pass it in.
     */
    public final int type;
    public final AccountManagementFragment fragment;
    public final FragmentAccountManagementBinding binding;

    /**
     * Argument order decides the action: passing the fragment first gives type 1, the tooltip.
     */
    public AccountEmailClickListener(AccountManagementFragment fragment, FragmentAccountManagementBinding binding) {
        type = 1;
        this.fragment = fragment;
        this.binding = binding;
    }

    /**
     * Passing the binding first gives type 0, the save action.
     */
    public AccountEmailClickListener(FragmentAccountManagementBinding binding, AccountManagementFragment fragment) {
        type = 0;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                AppCompatEditText emailField = binding.personalInfoEmail;
                // A non-empty email must match the platform email pattern, while an empty one
                // skips the check and is later treated as absent. The check runs on the raw text
                // before trimming.
                if (String.valueOf(emailField.getText()).length() > 0) {
                    String value = String.valueOf(emailField.getText());
                    if (!Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                        String msg = fragment.getString(R.string.account_management_email_error);
                        msg.getClass();
                        ViewUtils.showToastIfAttached(fragment, msg);
                        return;
                    }
                }

                // Blank text becomes null so the job learns the field was left out; otherwise
                // surrounding whitespace is cut, so "  Ann " becomes "Ann".
                String name = String.valueOf(binding.personalInfoName.getText());
                if (StringsKt.isBlank(name)) {
                    name = null;
                }
                if (name != null) {
                    name = StringsKt.trim(name).toString();
                }

                String email = String.valueOf(emailField.getText());
                if (StringsKt.isBlank(email)) {
                    email = null;
                }
                if (email != null) {
                    email = StringsKt.trim(email).toString();
                }

                // At least one field must be given; when both are blank nothing is launched and
                // only a toast appears.
                if (name == null && email == null) {
                    String msg = fragment.getString(R.string.account_management_data_error);
                    msg.getClass();
                    ViewUtils.showToastIfAttached(fragment, msg);
                }
                else {
                    AccountManagementViewModel viewModel = fragment.getViewModel();
                    viewModel.getClass();
                    // The job gets a nullable name and email, so it can receive just one of them.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AccountInfoChangeJob(viewModel, name, email));
                }
                break;

            default:
                AccountManagementViewModel viewModel = fragment.getViewModel();
                Object data = viewModel.profileState.getValue();
                // profileState is a stateIn flow that starts as null, so the click does nothing
                // until subscription data has arrived.
                if (data != null) {
                    SubscriptionData subscriptionData = (SubscriptionData) data;
                    // The button switches to its pressed icon while the bubble is open; the
                    // dismiss listener receives the binding and fragment.
                    binding.disclaimerButton.setIcon(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_info_pressed));
                    TextBubbleView layout = new TextBubbleView(Objects.requireNonNull(fragment.requireContext()));
                    String price = fragment.getString(
                            R.string.account_management_tooltip_disclaimer_text,
                            subscriptionData.getPrice(),
                            subscriptionData.getDurationUi()
                    );
                    price.getClass();
                    layout.setText(price);
                    layout.setTextStyle(R.style.TitleMediumText);
                    layout.setTextColorRes(R.color.colorOnPrimary);
                    layout.setBackgroundTint(R.color.colorPrimary, 100);
                    layout.setOnDismissListener(new AccountTooltipDismiss(binding, fragment));
                    View anchorView = binding.disclaimerButton;
                    layout.setBackgroundRes(R.drawable.tooltip_bkg_left);
                    // Show the tooltip to the left of the anchor, centered vertically on it.
                    layout.measure(0, 0);
                    int popupWidth = layout.getMeasuredWidth();
                    int popupHeight = layout.getMeasuredHeight();
                    int[] loc = new int[2];
                    anchorView.getLocationOnScreen(loc);
                    // Worked example: an anchor at screen x 500, y 300 and 48 px high, with a 200
                    // by 100 bubble and a margin that converts to 8 px, gives x = 500 - 200 - 8 =
                    // 292 and y = 300 + (48 - 100) / 2 = 274.
                    int x = loc[0] - popupWidth;
                    Context ctx = layout.getContext();
                    ctx.getClass();
                    x -= ViewUtils.dipToPxInt(ctx, layout.anchorMargin);
                    int y = loc[1] + (anchorView.getHeight() - popupHeight) / 2;
                    layout.popup.showAtLocation(anchorView, 0, x, y);
                }
                break;
        }
    }
}
