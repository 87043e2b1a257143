package app.spay

/** The title of a payment tool on the card list. */
interface TitleText : UiText
