package app.spay;

public final class ToggleEnabler implements dj.k_2 {

    public final int variant;

    public final ToggleTarget target;

    public ToggleEnabler(ToggleTarget target, int i) {
        this.variant = i;
        this.target = target;
    }

    /**
     * variant picks the action: 0 or 1 enables the primary or secondary control from a Boolean,
     * and unboxing throws on null.
     */
    @Override
    public final Object e(Object obj, wf.c_2 continuation) {
        switch (this.variant) {
            case 0: {
                boolean enabled = (Boolean) obj;
                this.target.primaryControl.setEnabled(enabled);
                return sf.b0_2.a;
            }
            case 1: {
                boolean enabled = (Boolean) obj;
                this.target.secondaryControl.setEnabled(enabled);
                return sf.b0_2.a;
            }
            // Any other variant expects obj to be an Event.
            default:
                ((Event) obj).handle(new androidx.fragment.app.s(this.target, 8));
                return sf.b0_2.a;
        }
    }
}
