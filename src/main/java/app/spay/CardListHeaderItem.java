/*
 * Holds the title of a card-list header, with equality and hashing based on that title alone.
 */
package app.spay;

public final class CardListHeaderItem {
    /**
     * Must be non-null, since equals and hashCode call its methods directly.
     */
    public final UiText title;

    public CardListHeaderItem(UiText title) {
        this.title = title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardListHeaderItem) || !this.title.equals(((CardListHeaderItem) obj).title)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.title.hashCode();
    }

    @Override
    public final String toString() {
        return "CardListHeaderItem(title=" + this.title + ")";
    }
}
