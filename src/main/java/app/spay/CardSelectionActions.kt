package app.spay

/**
 * What the card-selection screens post their state and events through (ScreenStateStore);
 * callers cast it to the store.
 */
interface CardSelectionActions
