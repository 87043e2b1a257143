/*
 * Validates the email and name fields of the account management screen as the user types, with one
 * watcher per field chosen by type. On each change it compares the new text with the values saved
 * in accountInfoState. It then either shows an error message with error styling or restores the
 * neutral description and styling, and afterwards calls refreshState on the fragment. Only
 * onTextChanged does any work; the before and after callbacks are empty.
 */
package app.binding2;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import androidx.core.content.ContextCompat;

import ru.obtavia.app.databinding.FragmentAccountManagementBinding;

import app.models.Account;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.settings.AccountManagementFragment;

import kotlin.text.StringsKt;

public final class AccountTextWatcher implements TextWatcher {

    /**
     * 0 watches the email field; any other value watches the name field.
     */
    public final int type;
    public final AccountManagementFragment fragment;
    public final FragmentAccountManagementBinding binding;

    public AccountTextWatcher(AccountManagementFragment fragment, FragmentAccountManagementBinding binding, int type) {
        this.type = type;
        this.fragment = fragment;
        this.binding = binding;
    }

    private final void onEmailBeforeChanged(int start, int count, int after, CharSequence s) {}

    private final void onNameBeforeChanged(int start, int count, int after, CharSequence s) {}

    private final void onAfterEmailChanged(Editable s) {}

    private final void onAfterNameChanged(Editable s) {}

    /**
     * Both branches are empty, so nothing happens before a change.
     */
    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        switch (type) {
            case 0:
                break;

            default:
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (type) {
            case 0:
                // Null text exits without refreshing state.
                if (s == null) {
                    break;
                }
                // Labeled blocks pick one of three outcomes. break showDescription restores the
                // neutral look, and break done skips it after an error has been shown. Both paths
                // then reach refreshState.
                done: {
                    showDescription: {
                        // A valid email always gets the neutral description.
                        if (!Patterns.EMAIL_ADDRESS.matcher(s).matches()) {
                            // An empty field is fine while no email has been saved yet.
                            if (s.length() == 0) {
                                AccountManagementViewModel viewModel = fragment.getViewModel();
                                Object object = viewModel.accountInfoState.getValue();
                                String email = ((Account) object).getEmail();
                                if (email == null || StringsKt.isBlank(email)) {
                                    break showDescription;
                                }
                            }
                            // Empty text with a saved, non-blank email means a stored value is
                            // being cleared, so the empty-field error appears instead of the
                            // format error.
                            if (s.length() == 0) {
                                Object value = fragment.getViewModel().accountInfoState.getValue();
                                String email = ((Account) value).getEmail();
                                if (email != null && !StringsKt.isBlank(email)) {
                                    AccountManagementFragment.showFieldError(fragment, binding, R.string.account_management_empty_field_error);
                                    break done;
                                }
                            }
                            // Any other invalid text, such as a partial "ann@", gets the format
                            // error.
                            AccountManagementFragment.showFieldError(fragment, binding, R.string.account_management_email_error);
                            break done;
                        }
                    }

                    // Reached for a valid email, or for an empty field when no email has been
                    // saved.
                    TextView emailDescView = binding.personalInfoEmailDesc;
                    TextInputEditText emailFieldView = binding.personalInfoEmail;
                    String emailDescText = fragment.getString(R.string.account_management_email_desc);
                    emailDescView.setText(emailDescText);
                    int secondaryColor = ContextCompat.getColor(fragment.requireContext(), R.color.textColorSecondary);
                    binding.personalInfoEmailDesc.setTextColor(secondaryColor);
                    emailFieldView.setBackgroundResource(R.drawable.background_input);
                    int primaryColor = ContextCompat.getColor(fragment.requireContext(), R.color.textColorPrimary);
                    emailFieldView.setTextColor(primaryColor);
                }
                // Runs after every non-null change, whether or not an error was shown.
                fragment.refreshState();
                break;

            default:
                if (s == null) {
                    break;
                }
                // Blank name text counts as empty; when a non-blank name is saved, the error
                // styling is applied inline here rather than through showFieldError.
                if (StringsKt.isBlank(s)) {
                    AccountManagementViewModel viewModel = fragment.getViewModel();
                    Object value = viewModel.accountInfoState.getValue();
                    String name = ((Account) value).getName();
                    if (name != null && !StringsKt.isBlank(name)) {
                        TextView nameDescView = binding.personalInfoNameDesc;
                        TextInputEditText nameFieldView = binding.personalInfoName;
                        String emptyError = fragment.getString(R.string.account_management_empty_field_error);
                        nameDescView.setText(emptyError);
                        int errorColor = ContextCompat.getColor(fragment.requireContext(), R.color.textColorError);
                        binding.personalInfoNameDesc.setTextColor(errorColor);
                        nameFieldView.setBackgroundResource(R.drawable.background_input_error);
                        // The field text also switches to the error color.
                        int primaryColor = ContextCompat.getColor(fragment.requireContext(), R.color.textColorError);
                        nameFieldView.setTextColor(primaryColor);
                        fragment.refreshState();
                        break;
                    }
                }

                // Non-blank text, or blank text with no saved name, restores the neutral name
                // description and colors.
                TextView nameDescView = binding.personalInfoNameDesc;
                TextInputEditText nameFieldView = binding.personalInfoName;
                String nameDescText = fragment.getString(R.string.account_management_name_desc);
                nameDescView.setText(nameDescText);
                int secondaryColor = ContextCompat.getColor(fragment.requireContext(), R.color.textColorSecondary);
                binding.personalInfoNameDesc.setTextColor(secondaryColor);
                nameFieldView.setBackgroundResource(R.drawable.background_input);
                int primaryColor = ContextCompat.getColor(fragment.requireContext(), R.color.textColorPrimary);
                nameFieldView.setTextColor(primaryColor);
                fragment.refreshState();
                break;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {}
}
