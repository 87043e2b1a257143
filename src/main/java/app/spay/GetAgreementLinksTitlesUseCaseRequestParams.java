/*
 * Value object wrapping a list of links, with equality, hash and text form all taken from that
 * list.
 */
package app.spay;

import java.util.List;

public final class GetAgreementLinksTitlesUseCaseRequestParams {

    public final List links;

    public GetAgreementLinksTitlesUseCaseRequestParams(List list) {
        this.links = list;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Equality follows List.equals, so two params match when their lists hold equal
            // elements in the same order.
            if ((other instanceof GetAgreementLinksTitlesUseCaseRequestParams) && this.links.equals(((GetAgreementLinksTitlesUseCaseRequestParams) other).links)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.links.hashCode();
    }

    @Override
    public final String toString() {
        return "GetAgreementLinksTitlesUseCaseRequestParams(links=" + this.links + ")";
    }
}
