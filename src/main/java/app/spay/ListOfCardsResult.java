/*
 * Event that wraps a list-of-cards response body from the SDK. It is compared, hashed and printed
 * through that body alone.
 */
package app.spay;

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;

public final class ListOfCardsResult extends EventBase {
    public final ListOfCardsResponseBody listOfCardsResponseBody;

    public ListOfCardsResult(ListOfCardsResponseBody listOfCardsResponseBody2) {
        this.listOfCardsResponseBody = listOfCardsResponseBody2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ListOfCardsResult)) {
                return false;
            }
            // Equality rests on the response body's own equals. Two results match whenever their
            // bodies do, even if they are different objects.
            if (!this.listOfCardsResponseBody.equals(((ListOfCardsResult) obj).listOfCardsResponseBody)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The body must be non-null, since both this method and equals dereference it without a
        // check.
        return this.listOfCardsResponseBody.hashCode();
    }

    @Override
    public final String toString() {
        return "ListOfCardsResult(listOfCardsResponseBody=" + this.listOfCardsResponseBody + ")";
    }
}
