/*
 * State value holding a phone string that it also hands to BaseOtpError; equals, hashCode and
 * toString look only at phone, so two instances with equal phones compare equal.
 */
package app.spay;

public final class ConfirmSuccessState extends BaseOtpError {

    /**
     * Must be non-null, because equals and hashCode dereference it.
     */
    public final String phone;

    public ConfirmSuccessState(String str) {
        super(str);
        this.phone = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ConfirmSuccessState) && this.phone.equals(((ConfirmSuccessState) obj).phone);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.phone.hashCode();
    }

    @Override
    public final String toString() {
        return app.text.CharCodec.concat("ConfirmSuccess(phone=", this.phone, ")");
    }
}
