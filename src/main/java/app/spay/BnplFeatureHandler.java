/*
 * Wraps an integer featureId that selects behaviour in the overridden methods. isEnabled gives the
 * same answer for every id, and toString maps six of the ids to fixed descriptive strings. The
 * instance holds no other state.
 */
package app.spay;

public final class BnplFeatureHandler implements BnplFeatureHandlerBase {

    /**
     * Set once at construction and used by each switch below; ids outside 0 to 18 fall to the
     * default branches.
     */
    public final int featureId;

    public BnplFeatureHandler(int featureId) {
        this.featureId = featureId;
    }

    private final void onFeatureStateDefault(AudioStateBase state) {

    }

    private final void onFeatureState18(AudioStateBase state) {

    }

    private final void onFeatureState17(AudioStateBase state) {

    }

    private final void onFeatureState16(AudioStateBase state) {

    }

    private final void onFeatureState15(AudioStateBase state) {

    }

    private final void onFeatureState14(AudioStateBase state) {

    }

    private final void onFeatureState13(AudioStateBase state) {

    }

    private final void onFeatureState12(AudioStateBase state) {

    }

    private final void onFeatureState11(AudioStateBase state) {

    }

    private final void onFeatureState10(AudioStateBase state) {

    }

    private final void onFeatureState9(AudioStateBase state) {

    }

    private final void onFeatureState8(AudioStateBase state) {

    }

    private final void onFeatureState7(AudioStateBase state) {

    }

    private final void onFeatureState6(AudioStateBase state) {

    }

    private final void onFeatureState5(AudioStateBase state) {

    }

    private final void onFeatureState4(AudioStateBase state) {

    }

    private final void onFeatureState3(AudioStateBase state) {

    }

    private final void onFeatureState2(AudioStateBase state) {

    }

    private final void onFeatureState1(AudioStateBase state) {

    }

    private final void onFeatureState0(AudioStateBase state) {

    }


    /**
     * Returns true, boxed as an Object, for each listed id and for the default, so the result
     * depends on neither featureId nor config, which is never read.
     */
    @Override
    public final Object isEnabled(FeatureConfig config) {
        switch (this.featureId) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                return true;
            case 7:
                return true;
            case 8:
                return true;
            case 9:
                return true;
            case 10:
                return true;
            case 11:
                return true;
            case 12:
                return true;
            case 13:
                return true;
            case 14:
                return true;
            case 15:
                return true;
            case 16:
                return true;
            case 17:
                return true;
            case 18:
                return true;
            default:
                return true;
        }
    }

    @Override
    public final void onStateChanged(AudioStateBase state) {
        int featureId = this.featureId;
    }

    @Override
    public String toString() {
        // Only ids 0, 2, 6, 7, 11 and 12 have their own text. For example, featureId 6 yields the
        // HelperBnpl string, while featureId 3 or 19 falls to Object.toString, which gives the
        // class name and hash code.
        switch (this.featureId) {
            case 0:
                return "HelperCreditCardFeatureHandlerImpl(isHelperCreditCardEnabledByConfig=true)";
            case 2:
                return "CardBalanceFeatureHandlerImpl(isCardBalanceEnabledByConfig=true)";
            case 6:
                return "HelperBnplFeatureHandlerImpl(isHelperBnplEnabledByConfig=true)";
            case 7:
                return "HelperSbpFeatureHandlerImpl(isHelperSbpEnabledByConfig=true)";
            case 11:
                return "HelperDebitCardFeatureHandlerImpl(isHelperDebitCardEnabledByConfig=true)";
            case 12:
                return "CompoundWalletFeatureImpl(isCompoundWalletEnabledByConfig=true)";
            default:
                return super.toString();
        }
    }
}
