package app.tracking

/** The track recording state while no track is recorded: TrackService's initial state. */
data object RecStateDefault : SerializableMarker
