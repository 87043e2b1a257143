/*
 * Two constants distinguishing a single card from several cards.
 */
package app.spay;

public enum CardsCountType {
    ONE_CARD,
    SEVERAL_CARDS
}
