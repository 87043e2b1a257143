/*
 * State asking the screen to show a biometric suggestion alert for the given model; equality, hash
 * and text all come from that model.
 */
package app.spay;

import spay.sdk.domain.model.BiometricSuggestionModel;

public final class ShowBiometricSuggestionAlert extends BaseState {
    public final BiometricSuggestionModel biometricSuggestionModel;

    public ShowBiometricSuggestionAlert(BiometricSuggestionModel model) {
        this.biometricSuggestionModel = model;
    }

    /**
     * Comparing against null or another type gives false; equal models give equal alerts, while a
     * null model throws NullPointerException against another instance and in hashCode.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ShowBiometricSuggestionAlert) {
                ShowBiometricSuggestionAlert showBiometricSuggestionAlert = (ShowBiometricSuggestionAlert) obj;
                if (!this.biometricSuggestionModel.equals(showBiometricSuggestionAlert.biometricSuggestionModel)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return this.biometricSuggestionModel.hashCode();
    }

    public final String toString() {
        return "ShowBiometricSuggestionAlert(biometricSuggestionModel=" + this.biometricSuggestionModel + ")";
    }
}
