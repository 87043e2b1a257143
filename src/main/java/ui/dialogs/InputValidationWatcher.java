/*
 * Validates the email field as it changes. onTextChanged passes the text to the validator, which
 * returns an error string resource id or null. The result then updates the error label, the input
 * background and the save button. The before and after callbacks do nothing.
 */
package ui.dialogs;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textview.MaterialTextView;

import app.network.ActionDispatcher;

import bindings.DialogEmailInputBinding;

import ru.obtavia.R;

public final class InputValidationWatcher implements TextWatcher {
  public final ActionDispatcher validator;
  public final DialogEmailInputBinding views;
  public final Context context;

  public InputValidationWatcher(final ActionDispatcher validator, final DialogEmailInputBinding views, final Context context) {
    this.validator = validator;
    this.views = views;
    this.context = context;
  }

  @Override
  public final void afterTextChanged(Editable input) {
  }

  @Override
  public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    DialogEmailInputBinding views = this.views;
    AppCompatEditText input = views.etEmail;
    View button = views.btnSave;
    MaterialTextView error = views.tvError;
    String string = String.valueOf(sequence);
    // Empty input skips the validator: the error is hidden and save is disabled, but the input
    // background keeps whatever was last set.
    if (string.length() > 0) {
      String email = String.valueOf(sequence);
      Integer errorResId = (Integer)validator.invoke(email);
      if (errorResId != null) {
        int resId = errorResId.intValue();
        error.setText(context.getString(resId));
        // 0 is View.VISIBLE. Save stays disabled until a later change makes the validator return
        // null.
        error.setVisibility(0);
        input.setBackgroundResource(R.drawable.background_input_error);
        button.setEnabled(false);
      } else {
        error.setText("");
        // 8 is View.GONE, so the hidden label takes no layout space.
        error.setVisibility(8);
        input.setBackgroundResource(R.drawable.background_input);
        button.setEnabled(true);
      }
    } else {
      error.setText("");
      error.setVisibility(8);
      button.setEnabled(false);
    }
  }
}
