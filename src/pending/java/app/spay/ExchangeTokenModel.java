/*
 * Value object holding an OIDC URL, the app-token creation time and an auth type. Equality,
 * hashing and text form are built from all three fields.
 */
package app.spay;

import x.s0_2;

public final class ExchangeTokenModel {

    public final String oidcUrl;

    public final long createTimeAppToken;

    public final AuthType typeAuth;

    public ExchangeTokenModel(String oidcUrl, long createTimeAppToken, AuthType typeAuth) {
        this.oidcUrl = oidcUrl;
        this.createTimeAppToken = createTimeAppToken;
        this.typeAuth = typeAuth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ExchangeTokenModel) {
                ExchangeTokenModel exchangeTokenModel = (ExchangeTokenModel) other;
                // typeAuth is compared by reference with ==, so two null values match. oidcUrl is
                // compared with equals.
                if (this.oidcUrl.equals(exchangeTokenModel.oidcUrl) && this.createTimeAppToken == exchangeTokenModel.createTimeAppToken && this.typeAuth == exchangeTokenModel.typeAuth) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash of oidcUrl times 31 is passed with createTimeAppToken to s0_2.d. The hash of
        // typeAuth is then added, counting 0 when typeAuth is null.
        int result = s0_2.d(this.oidcUrl.hashCode() * 31, 31, this.createTimeAppToken);
        AuthType authType = this.typeAuth;
        return result + (authType == null ? 0 : authType.hashCode());
    }

    @Override
    public final String toString() {
        return "ExchangeTokenModel(oidcUrl=" + this.oidcUrl + ", createTimeAppToken=" + this.createTimeAppToken + ", typeAuth=" + this.typeAuth + ")";
    }
}
