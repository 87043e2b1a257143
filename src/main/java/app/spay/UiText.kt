package app.spay

/**
 * Text for the payment screens: a string resource with its format args (ResourceMessage) or
 * plain text (Raw).
 */
interface UiText {
    /** Text shown as written. */
    data class Raw(val text: CharSequence) : UiText
}
