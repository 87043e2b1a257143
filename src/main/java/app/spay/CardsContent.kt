package app.spay

/** The base of what the payment sheet's screen state shows (cards, bonuses, an error...). */
abstract class CardsContent
