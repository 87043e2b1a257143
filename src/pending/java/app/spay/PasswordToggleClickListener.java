/*
 * Dialog button listener that stores the user's biometric toggle choice and then sends a back
 * action. Mode 0 saves false and any other mode saves true, both through the owner dialog's view
 * model.
 */
package app.spay;

import android.content.DialogInterface;

public final class PasswordToggleClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final SpayBottomSheetDialog owner;

    public PasswordToggleClickListener(SpayBottomSheetDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                {
                    // The value is stored as the string "false" in the USER_TOGGLE preferences,
                    // where mode 0 is Context.MODE_PRIVATE, so readers get a string rather than a
                    // boolean. apply writes to disk asynchronously but updates memory at once.
                    SpayBottomSheetDialog owner = this.owner;
                    ((PaymentViewModel2) owner.getViewModel()).resourceProvider.context
                            .getSharedPreferences("USER_TOGGLE", 0).edit()
                            .putString("UserBiometricToggleKey", String.valueOf(false)).apply();
                    // The choice is stored before BackAction is sent.
                    PaymentScope eventChannel = ((PaymentViewModel2) owner.getViewModel()).eventChannel;
                    ((PaymentReducer) eventChannel).dispatch(BackAction.INSTANCE);
                    return;
                }
            default:
                {
                    // Same steps as mode 0, but the value stored is the string "true".
                    SpayBottomSheetDialog owner = this.owner;
                    ((PaymentViewModel2) owner.getViewModel()).resourceProvider.context
                            .getSharedPreferences("USER_TOGGLE", 0).edit()
                            .putString("UserBiometricToggleKey", String.valueOf(true)).apply();
                    PaymentScope eventChannel = ((PaymentViewModel2) owner.getViewModel()).eventChannel;
                    ((PaymentReducer) eventChannel).dispatch(BackAction.INSTANCE);
                    return;
                }
        }
    }
}
