package app.spay

/** What a pay sheet step's two buttons ask of its view model (CardSelectionNavigator). */
sealed class CardSelectionEvent {
    /** The step's main action (the OTP step: confirm the code). */
    object PrimaryAction : CardSelectionEvent()

    /** The step's other action (the OTP step: send a new code). */
    object SecondaryAction : CardSelectionEvent()
}

/** A pay sheet step's view model that takes its buttons' events. */
interface CardSelectionNavigator {
    fun dispatch(event: CardSelectionEvent)
}
