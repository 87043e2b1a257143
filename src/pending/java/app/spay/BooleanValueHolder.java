/*
 * Mutable boolean box that implements BnplFeatureHandler. getValue ignores its reader and boxes
 * the current flag.
 */
package app.spay;

public final class BooleanValueHolder implements BnplFeatureHandler {
    public boolean value;

    @Override
    public final Object getValue(StateReader stateReader) {
        return Boolean.valueOf(this.value);
    }

    @Override
    public final void throwError(StateTag stateTag) {
        com.google.android.gms.internal.measurement.a_2.u(stateTag);
        throw null;
    }
}
