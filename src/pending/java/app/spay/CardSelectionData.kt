/*
 * Holds a card selection mode as a single immutable value.
 */
package app.spay

data class CardSelectionData(
    val mode: CardSelectionMode,
)
