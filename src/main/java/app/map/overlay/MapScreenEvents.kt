package app.map.overlay

import app.models.MapLatLng

// One-off events of the map's controls, sent through the map view model's events channel.

/** Starts the voice prompts toward [destination] (the route's first node). */
data class VoicePromptStart(val destination: MapLatLng)

/** Stops the voice prompts that run. */
data object VoicePromptStop

/** Following the location was turned on ([enabled] true) or off. */
data class FollowStatusEvent(val enabled: Boolean)
