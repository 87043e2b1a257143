package app.tracking

/** The voice prompts state while no prompts run: VoicePromptsService's initial state. */
data object VoicePromptsDefault : PackState
