/*
 * Parameters for creating a binding OTP: the request body and whether the call came from the OTP
 * view. A fixed timer value of 45000 takes part in hashCode and toString, though no field holds
 * it.
 */
package app.spay;

import attributes.AttributeKeys;

import spay.sdk.domain.model.request.CreateBindingOtpRequestBody;

public final class CreateBindingOtpUseCaseParams {
    public final boolean fromOtpView;
    public final CreateBindingOtpRequestBody request;

    public CreateBindingOtpUseCaseParams(CreateBindingOtpRequestBody createBindingOtpRequestBody, boolean z) {
        this.request = createBindingOtpRequestBody;
        this.fromOtpView = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CreateBindingOtpUseCaseParams)) {
                return false;
            }
            CreateBindingOtpUseCaseParams createBindingOtpUseCaseParams = (CreateBindingOtpUseCaseParams) obj;
            // Both the request and the flag must match. The timer is constant, so it needs no
            // comparison.
            if (!this.request.equals(createBindingOtpUseCaseParams.request) || this.fromOtpView != createBindingOtpUseCaseParams.fromOtpView) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Passes 31 times the request hash, the multiplier 31 and the constant 45000 to
        // AttributeKeys.mix. The flag then adds 1 when true and 0 when false.
        int mix = AttributeKeys.mix(this.request.hashCode() * 31, 31, 45000L);
        int i = this.fromOtpView ? 1 : 0;
        return mix + (i != 0 ? 1 : i);
    }

    @Override
    public final String toString() {
        return "CreateBindingOtpUseCaseParams(request=" + this.request + ", timerTime=45000, fromOtpView=" + this.fromOtpView + ")";
    }
}
