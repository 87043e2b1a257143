/*
 * Keeps three BNPL flags up to date from router events and answers feature queries from them.
 * onEvent sets the bank, merchant or user flag from the matching toggle event, and isEnabled reads
 * the flags back as a boxed Boolean. A query therefore reflects the last toggle event of each kind
 * received.
 */
package app.spay;

public final class BnplFeatureHandlerImpl implements BnplFeatureHandlerBase {
    public boolean isBnplEnabledByMerch;
    public boolean isBnplEnabledByBank;
    public boolean isBnplEnabledByUser;

    @Override
    public final Object isEnabled(FeatureConfig featureQuery) {
        boolean z = false;
        // Anything that is not a RevokeInitiator, null included, throws UnknownFeatureOption.
        if ((featureQuery instanceof RevokeInitiator ? (RevokeInitiator) featureQuery : null) == null) {
            throw new UnknownFeatureOption(String.valueOf(featureQuery));
        }
        // Ordinal 0 needs both the merchant and bank flags, so merchant true with bank false gives
        // false. Ordinal 1 returns the user flag alone. Any other ordinal is logged and null is
        // returned.
        int iOrdinal = ((RevokeInitiator) featureQuery).ordinal();
        if (iOrdinal == 0) {
            if (this.isBnplEnabledByMerch && true && this.isBnplEnabledByBank) {
                z = true;
            }
            return Boolean.valueOf(z);
        }
        if (iOrdinal == 1) {
            return Boolean.valueOf(this.isBnplEnabledByUser);
        }
        app.log.Logger.unexpectedBranch();
        return null;
    }

    @Override
    public final void onEvent(StateTag stateTag) {
        // Non-BaseRouter events, and BaseRouter events other than the three toggles, leave every
        // flag unchanged.
        if ((stateTag instanceof BaseRouter ? (BaseRouter) stateTag : null) != null) {
            StateTag stateTag2 = (BaseRouter) stateTag;
            if (stateTag2 instanceof BankBnplToggle) {
                this.isBnplEnabledByBank = ((BankBnplToggle) stateTag2).enabled;
                return;
            } else if (stateTag2 instanceof MerchantBnplToggle) {
                this.isBnplEnabledByMerch = ((MerchantBnplToggle) stateTag2).enabled;
                return;
            } else {
                if (stateTag2 instanceof UserBnplToggle) {
                    this.isBnplEnabledByUser = ((UserBnplToggle) stateTag2).enabled;
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final String toString() {
        boolean z = this.isBnplEnabledByMerch;
        boolean z2 = this.isBnplEnabledByBank;
        boolean z3 = this.isBnplEnabledByUser;
        StringBuilder sb = new StringBuilder("BnplFeatureHandlerImpl(isBnplEnabledByMerch=");
        sb.append(z);
        sb.append(", isBnplEnabledByConfig=");
        // The config flag has no field behind it and is always printed as true.
        sb.append(true);
        sb.append(", isBnplEnabledByBank=");
        sb.append(z2);
        sb.append(", isBnplEnabledByUser=");
        return sb.append(z3).append(")").toString();
    }
}
